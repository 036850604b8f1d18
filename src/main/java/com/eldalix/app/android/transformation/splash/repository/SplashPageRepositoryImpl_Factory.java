/*
 * Dagger factory for SplashPageRepositoryImpl, the class the splash module binds to
 * SplashPageRepository. It holds a Configuration provider, and get() reads that provider at call
 * time. get() then hands the result to newInstance, which runs the constructor.
 */
package com.eldalix.app.android.transformation.splash.repository;

import com.eldalix.app.core.configuration.Configuration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The empty scope metadata marks the binding as unscoped, so every get() builds a new repository.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SplashPageRepositoryImpl_Factory implements Factory<SplashPageRepositoryImpl> {
  private final Provider<Configuration> configurationProvider;

  public SplashPageRepositoryImpl_Factory(Provider<Configuration> configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  @Override
  public SplashPageRepositoryImpl get() {
    return newInstance(configurationProvider.get());
  }

  public static SplashPageRepositoryImpl_Factory create(
      Provider<Configuration> configurationProvider) {
    return new SplashPageRepositoryImpl_Factory(configurationProvider);
  }

  public static SplashPageRepositoryImpl newInstance(Configuration configuration) {
    return new SplashPageRepositoryImpl(configuration);
  }
}

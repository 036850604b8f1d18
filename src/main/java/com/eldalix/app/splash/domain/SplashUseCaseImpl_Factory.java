/*
 * Builds SplashUseCaseImpl objects from a SplashRepository. create stores the repository provider;
 * each get asks that provider for a repository and passes it to newInstance, which runs the
 * constructor. Despite the Singleton scope metadata, this factory holds no instance, so every get
 * call makes a new use case; which repository that use case receives depends on the provider's own
 * binding.
 */
package com.eldalix.app.splash.domain;

import com.eldalix.app.splash.data.SplashRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SplashUseCaseImpl_Factory implements Factory<SplashUseCaseImpl> {
  private final Provider<SplashRepository> splashRepositoryProvider;

  public SplashUseCaseImpl_Factory(Provider<SplashRepository> splashRepositoryProvider) {
    this.splashRepositoryProvider = splashRepositoryProvider;
  }

  @Override
  public SplashUseCaseImpl get() {
    return newInstance(splashRepositoryProvider.get());
  }

  public static SplashUseCaseImpl_Factory create(
      Provider<SplashRepository> splashRepositoryProvider) {
    return new SplashUseCaseImpl_Factory(splashRepositoryProvider);
  }

  public static SplashUseCaseImpl newInstance(SplashRepository splashRepository) {
    return new SplashUseCaseImpl(splashRepository);
  }
}

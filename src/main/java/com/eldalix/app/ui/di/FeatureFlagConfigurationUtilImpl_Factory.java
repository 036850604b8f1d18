/*
 * Dagger factory that builds FeatureFlagConfigurationUtilImpl from a Configuration provider. The
 * constructor and create() only keep the provider; it is read inside get(), so the Configuration
 * is fetched each time an instance is built, not when the factory is made.
 */
package com.eldalix.app.ui.di;

import com.eldalix.app.core.configuration.Configuration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The singleton scope is only recorded here: get() builds a new object on every call, so reuse of
 * one instance comes from the component's caching.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FeatureFlagConfigurationUtilImpl_Factory implements Factory<FeatureFlagConfigurationUtilImpl> {
  private final Provider<Configuration> configurationProvider;

  public FeatureFlagConfigurationUtilImpl_Factory(
      Provider<Configuration> configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  @Override
  public FeatureFlagConfigurationUtilImpl get() {
    return newInstance(configurationProvider.get());
  }

  public static FeatureFlagConfigurationUtilImpl_Factory create(
      Provider<Configuration> configurationProvider) {
    return new FeatureFlagConfigurationUtilImpl_Factory(configurationProvider);
  }

  public static FeatureFlagConfigurationUtilImpl newInstance(Configuration configuration) {
    return new FeatureFlagConfigurationUtilImpl(configuration);
  }
}

/*
 * Dagger factory for FeatureFlagNativeCouponConfigurationUtilImpl, built from a Configuration
 * dependency just like the general configuration utility's factory. The constructor only keeps the
 * provider; get() reads it and passes the result to newInstance, which can also be called by hand
 * when a Configuration is already available.
 */
package com.eldalix.app.ui.di;

import com.eldalix.app.core.configuration.Configuration;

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
    "rawtypes"
})
public final class FeatureFlagNativeCouponConfigurationUtilImpl_Factory implements Factory<FeatureFlagNativeCouponConfigurationUtilImpl> {
  private final Provider<Configuration> configurationProvider;

  public FeatureFlagNativeCouponConfigurationUtilImpl_Factory(
      Provider<Configuration> configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  @Override
  public FeatureFlagNativeCouponConfigurationUtilImpl get() {
    // Each call reads the provider again and constructs a fresh object; the singleton scope
    // recorded above is applied by the component, not here.
    return newInstance(configurationProvider.get());
  }

  public static FeatureFlagNativeCouponConfigurationUtilImpl_Factory create(
      Provider<Configuration> configurationProvider) {
    return new FeatureFlagNativeCouponConfigurationUtilImpl_Factory(configurationProvider);
  }

  public static FeatureFlagNativeCouponConfigurationUtilImpl newInstance(
      Configuration configuration) {
    return new FeatureFlagNativeCouponConfigurationUtilImpl(configuration);
  }
}

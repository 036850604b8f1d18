/*
 * Dagger factory that builds a DmcFeatureRemoteConfig from a Configuration provider, resolving the
 * provider and constructing a new object on every get() call.
 */
package com.eldalix.app.dmc.data.repository;

import com.eldalix.app.core.configuration.Configuration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Empty scope metadata marks the type as unscoped, so each injection receives a new instance
 * unless something upstream caches it.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DmcFeatureRemoteConfig_Factory implements Factory<DmcFeatureRemoteConfig> {
  private final Provider<Configuration> configurationProvider;

  public DmcFeatureRemoteConfig_Factory(Provider<Configuration> configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  @Override
  public DmcFeatureRemoteConfig get() {
    return newInstance(configurationProvider.get());
  }

  public static DmcFeatureRemoteConfig_Factory create(
      Provider<Configuration> configurationProvider) {
    return new DmcFeatureRemoteConfig_Factory(configurationProvider);
  }

  /**
   * Static entry point for building directly from an existing Configuration without going through
   * a provider.
   */
  public static DmcFeatureRemoteConfig newInstance(Configuration configuration) {
    return new DmcFeatureRemoteConfig(configuration);
  }
}

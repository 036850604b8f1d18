/*
 * Supplies DMCModernizationRemoteConfig objects to Dagger by taking a Configuration from the
 * injected provider and passing it to the constructor. The scope metadata is empty, so each get()
 * resolves the provider again and returns a new object.
 */
package com.eldalix.app.common.configuration;

import com.eldalix.app.core.configuration.Configuration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DMCModernizationRemoteConfig_Factory implements Factory<DMCModernizationRemoteConfig> {
  /**
   * Stored at construction but not read until get() runs, so the Configuration lookup happens at
   * request time.
   */
  private final Provider<Configuration> configurationProvider;

  public DMCModernizationRemoteConfig_Factory(Provider<Configuration> configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  @Override
  public DMCModernizationRemoteConfig get() {
    return newInstance(configurationProvider.get());
  }

  public static DMCModernizationRemoteConfig_Factory create(
      Provider<Configuration> configurationProvider) {
    return new DMCModernizationRemoteConfig_Factory(configurationProvider);
  }

  public static DMCModernizationRemoteConfig newInstance(Configuration configuration) {
    return new DMCModernizationRemoteConfig(configuration);
  }
}

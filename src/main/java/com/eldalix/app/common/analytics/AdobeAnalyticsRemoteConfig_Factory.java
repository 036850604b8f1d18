/*
 * Dagger factory that builds AdobeAnalyticsImpl's remote config from a Configuration, with no
 * scope or qualifier. Each get() therefore returns a new object built from whatever Configuration
 * the provider returns at that time.
 */
package com.eldalix.app.common.analytics;

import com.eldalix.app.core.configuration.Configuration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AdobeAnalyticsRemoteConfig_Factory implements Factory<AdobeAnalyticsRemoteConfig> {
  private final Provider<Configuration> configurationProvider;

  public AdobeAnalyticsRemoteConfig_Factory(Provider<Configuration> configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  @Override
  public AdobeAnalyticsRemoteConfig get() {
    return newInstance(configurationProvider.get());
  }

  public static AdobeAnalyticsRemoteConfig_Factory create(
      Provider<Configuration> configurationProvider) {
    return new AdobeAnalyticsRemoteConfig_Factory(configurationProvider);
  }

  /**
   * Direct construction path for callers that already hold a Configuration; it skips the provider
   * entirely.
   */
  public static AdobeAnalyticsRemoteConfig newInstance(Configuration configuration) {
    return new AdobeAnalyticsRemoteConfig(configuration);
  }
}

/*
 * Dagger factory for DistributionCenterRepositoryImpl, which needs seven dependencies: a
 * NetworkClient, a DistributionCenterCache, remote config, a JsonParser, a Logger,
 * RequestQueryUtil and FeatureFlag. The providers are captured once at construction. Each get()
 * resolves all seven and forwards them through newInstance to the constructor. The factory holds
 * no built repository, so repeated get() calls yield separate instances unless the binding is
 * scoped elsewhere.
 */
package com.eldalix.app.warehouse.storeselector.data.repository;

import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.network.interfaces.JsonParser;
import com.eldalix.app.core.network.interfaces.NetworkClient;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.ui.remoteconfig.AppConfigRemoteConfigProvider;
import com.eldalix.app.ui.util.RequestQueryUtil;
import com.eldalix.app.warehouse.storeselector.data.cache.DistributionCenterCache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DistributionCenterRepositoryImpl_Factory implements Factory<DistributionCenterRepositoryImpl> {
  private final Provider<NetworkClient> networkClientProvider;

  private final Provider<DistributionCenterCache> distributionCenterCacheProvider;

  private final Provider<AppConfigRemoteConfigProvider> appConfigRemoteConfigProvider;

  private final Provider<JsonParser> jsonParserProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<RequestQueryUtil> requestQueryUtilProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  // Only stores the providers; nothing is resolved until get() runs, so building the factory has
  // no side effects on the dependencies.
  public DistributionCenterRepositoryImpl_Factory(Provider<NetworkClient> networkClientProvider,
      Provider<DistributionCenterCache> distributionCenterCacheProvider,
      Provider<AppConfigRemoteConfigProvider> appConfigRemoteConfigProvider,
      Provider<JsonParser> jsonParserProvider, Provider<Logger> loggerProvider,
      Provider<RequestQueryUtil> requestQueryUtilProvider,
      Provider<FeatureFlag> featureFlagProvider) {
    this.networkClientProvider = networkClientProvider;
    this.distributionCenterCacheProvider = distributionCenterCacheProvider;
    this.appConfigRemoteConfigProvider = appConfigRemoteConfigProvider;
    this.jsonParserProvider = jsonParserProvider;
    this.loggerProvider = loggerProvider;
    this.requestQueryUtilProvider = requestQueryUtilProvider;
    this.featureFlagProvider = featureFlagProvider;
  }

  // Resolves the providers left to right in constructor order. A provider that throws aborts the
  // build before the repository exists.
  @Override
  public DistributionCenterRepositoryImpl get() {
    // Argument order here must stay aligned with newInstance and with the
    // DistributionCenterRepositoryImpl constructor; adding a dependency means touching the field,
    // both constructors, create and this call together.
    return newInstance(networkClientProvider.get(), distributionCenterCacheProvider.get(), appConfigRemoteConfigProvider.get(), jsonParserProvider.get(), loggerProvider.get(), requestQueryUtilProvider.get(), featureFlagProvider.get());
  }

  // Static entry point used when wiring the graph; it is equivalent to calling the constructor.
  public static DistributionCenterRepositoryImpl_Factory create(
      Provider<NetworkClient> networkClientProvider,
      Provider<DistributionCenterCache> distributionCenterCacheProvider,
      Provider<AppConfigRemoteConfigProvider> appConfigRemoteConfigProvider,
      Provider<JsonParser> jsonParserProvider, Provider<Logger> loggerProvider,
      Provider<RequestQueryUtil> requestQueryUtilProvider,
      Provider<FeatureFlag> featureFlagProvider) {
    return new DistributionCenterRepositoryImpl_Factory(networkClientProvider, distributionCenterCacheProvider, appConfigRemoteConfigProvider, jsonParserProvider, loggerProvider, requestQueryUtilProvider, featureFlagProvider);
  }

  // Lets callers or tests build the repository from concrete dependencies directly, bypassing the
  // providers entirely.
  public static DistributionCenterRepositoryImpl newInstance(NetworkClient networkClient,
      DistributionCenterCache distributionCenterCache,
      AppConfigRemoteConfigProvider appConfigRemoteConfigProvider, JsonParser jsonParser,
      Logger logger, RequestQueryUtil requestQueryUtil, FeatureFlag featureFlag) {
    return new DistributionCenterRepositoryImpl(networkClient, distributionCenterCache, appConfigRemoteConfigProvider, jsonParser, logger, requestQueryUtil, featureFlag);
  }
}

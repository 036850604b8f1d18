/*
 * Dagger factory that builds AccountRemoteRepositoryImpl from five dependency providers. The
 * providers are stored at construction. Each get() call pulls one value from every provider, in
 * constructor-argument order, and hands them to newInstance, which calls the constructor directly.
 * create() is the entry point for wiring code, while newInstance lets callers pass dependencies
 * that are already resolved, without providers.
 */
package com.eldalix.app.account.data.repository;

import com.eldalix.app.common.configuration.DMCModernizationRemoteConfig;
import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.featuresnavigationinfo.data.FeaturesNavigationInfoRepository;
import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountRemoteRepositoryImpl_Factory implements Factory<AccountRemoteRepositoryImpl> {
  // Providers are stored without null checks, so a null provider fails only when get()
  // dereferences it.
  private final Provider<Configuration> configurationProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<DMCModernizationRemoteConfig> dmcModernizationRemoteConfigFlagProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<FeaturesNavigationInfoRepository> featuresNavigationInfoRepositoryProvider;

  public AccountRemoteRepositoryImpl_Factory(Provider<Configuration> configurationProvider,
      Provider<Json> jsonProvider,
      Provider<DMCModernizationRemoteConfig> dmcModernizationRemoteConfigFlagProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<FeaturesNavigationInfoRepository> featuresNavigationInfoRepositoryProvider) {
    this.configurationProvider = configurationProvider;
    this.jsonProvider = jsonProvider;
    this.dmcModernizationRemoteConfigFlagProvider = dmcModernizationRemoteConfigFlagProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.featuresNavigationInfoRepositoryProvider = featuresNavigationInfoRepositoryProvider;
  }

  // Resolves every provider on each call, so this factory caches no instance; whether a provider
  // returns a shared object depends on that provider's own scope.
  @Override
  public AccountRemoteRepositoryImpl get() {
    return newInstance(configurationProvider.get(), jsonProvider.get(), dmcModernizationRemoteConfigFlagProvider.get(), featureFlagProvider.get(), featuresNavigationInfoRepositoryProvider.get());
  }

  // Only stores the providers and resolves nothing until get() is called, so a provider need not
  // be ready when the factory is created.
  public static AccountRemoteRepositoryImpl_Factory create(
      Provider<Configuration> configurationProvider, Provider<Json> jsonProvider,
      Provider<DMCModernizationRemoteConfig> dmcModernizationRemoteConfigFlagProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<FeaturesNavigationInfoRepository> featuresNavigationInfoRepositoryProvider) {
    return new AccountRemoteRepositoryImpl_Factory(configurationProvider, jsonProvider, dmcModernizationRemoteConfigFlagProvider, featureFlagProvider, featuresNavigationInfoRepositoryProvider);
  }

  // Bypasses the providers: the arguments go straight to the constructor, in the same order that
  // get() resolves them.
  public static AccountRemoteRepositoryImpl newInstance(Configuration configuration, Json json,
      DMCModernizationRemoteConfig dmcModernizationRemoteConfigFlag, FeatureFlag featureFlag,
      FeaturesNavigationInfoRepository featuresNavigationInfoRepository) {
    return new AccountRemoteRepositoryImpl(configuration, json, dmcModernizationRemoteConfigFlag, featureFlag, featuresNavigationInfoRepository);
  }
}

/*
 * Supplies AppTutorialRepositoryImpl to Dagger by resolving four dependencies from their
 * providers: configuration, JSON serializer, feature flag and preference data store manager. The
 * constructor, create(), get() and newInstance() all keep the same parameter order, which must
 * match the AppTutorialRepositoryImpl constructor.
 */
package com.eldalix.app.apptutorial.data.repository;

import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppTutorialRepositoryImpl_Factory implements Factory<AppTutorialRepositoryImpl> {
  /**
   * Each provider is stored unresolved, and nothing is fetched until get() runs.
   */
  private final Provider<Configuration> configurationProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  public AppTutorialRepositoryImpl_Factory(Provider<Configuration> configurationProvider,
      Provider<Json> jsonProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider) {
    this.configurationProvider = configurationProvider;
    this.jsonProvider = jsonProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
  }

  /**
   * Resolves all four providers on every call, left to right in argument order, then builds a new
   * repository. Because resolving comes before construction, a failing provider ends the call
   * before any repository exists.
   */
  @Override
  public AppTutorialRepositoryImpl get() {
    return newInstance(configurationProvider.get(), jsonProvider.get(), featureFlagProvider.get(), dataStorePrefManagerProvider.get());
  }

  public static AppTutorialRepositoryImpl_Factory create(
      Provider<Configuration> configurationProvider, Provider<Json> jsonProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider) {
    return new AppTutorialRepositoryImpl_Factory(configurationProvider, jsonProvider, featureFlagProvider, dataStorePrefManagerProvider);
  }

  /**
   * Builds the repository directly from ready values, bypassing the providers.
   */
  public static AppTutorialRepositoryImpl newInstance(Configuration configuration, Json json,
      FeatureFlag featureFlag, DataStorePrefManager dataStorePrefManager) {
    return new AppTutorialRepositoryImpl(configuration, json, featureFlag, dataStorePrefManager);
  }
}

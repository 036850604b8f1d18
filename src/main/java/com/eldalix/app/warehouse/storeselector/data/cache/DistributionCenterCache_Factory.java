/*
 * Dagger factory for DistributionCenterCache. It holds providers for the preference store and the
 * Json serializer. On every get() it takes a value from each provider and passes both to the
 * constructor. create() wraps given providers in a new factory, and newInstance() builds directly
 * from values the caller already has.
 */
package com.eldalix.app.warehouse.storeselector.data.cache;

import com.eldalix.app.storage.datastore.DataStorePrefManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DistributionCenterCache_Factory implements Factory<DistributionCenterCache> {
  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<Json> jsonProvider;

  public DistributionCenterCache_Factory(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Json> jsonProvider) {
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public DistributionCenterCache get() {
    // The providers are queried on each call, so whether repeated calls share the same store and
    // serializer depends on how those providers are scoped.
    return newInstance(dataStorePrefManagerProvider.get(), jsonProvider.get());
  }

  public static DistributionCenterCache_Factory create(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Json> jsonProvider) {
    return new DistributionCenterCache_Factory(dataStorePrefManagerProvider, jsonProvider);
  }

  public static DistributionCenterCache newInstance(DataStorePrefManager dataStorePrefManager,
      Json json) {
    return new DistributionCenterCache(dataStorePrefManager, json);
  }
}

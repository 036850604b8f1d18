/*
 * Dagger factory for FeaturedServicesCache, wiring in a DataStorePrefManager and a kotlinx Json
 * from their providers.
 */
package com.eldalix.app.sdui.contentstack.cache;

import com.eldalix.app.storage.datastore.DataStorePrefManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

/**
 * Unscoped binding: every injection through this factory yields a distinct FeaturedServicesCache,
 * so any state it holds is not shared.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FeaturedServicesCache_Factory implements Factory<FeaturedServicesCache> {
  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<Json> jsonProvider;

  public FeaturedServicesCache_Factory(Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<Json> jsonProvider) {
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.jsonProvider = jsonProvider;
  }

  /**
   * Resolves both providers afresh per call and builds a new cache through newInstance.
   */
  @Override
  public FeaturedServicesCache get() {
    return newInstance(dataStorePrefManagerProvider.get(), jsonProvider.get());
  }

  /**
   * Only stores the two providers; their get methods run later, when get is called.
   */
  public static FeaturedServicesCache_Factory create(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Json> jsonProvider) {
    return new FeaturedServicesCache_Factory(dataStorePrefManagerProvider, jsonProvider);
  }

  public static FeaturedServicesCache newInstance(DataStorePrefManager dataStorePrefManager,
      Json json) {
    return new FeaturedServicesCache(dataStorePrefManager, json);
  }
}

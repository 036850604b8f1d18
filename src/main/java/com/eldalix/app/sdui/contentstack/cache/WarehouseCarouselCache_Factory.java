/*
 * Creates WarehouseCarouselCache objects for Dagger by handing a DataStorePrefManager and a Json
 * instance, taken from two providers, to the cache's constructor. create keeps the providers, get
 * resolves them on each call and forwards the results to newInstance, and newInstance is the
 * single point where the cache is constructed.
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
 * The Singleton scope is recorded as metadata only; get itself never reuses a cache, so keeping
 * one instance falls to whoever holds this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WarehouseCarouselCache_Factory implements Factory<WarehouseCarouselCache> {
  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<Json> jsonProvider;

  public WarehouseCarouselCache_Factory(Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<Json> jsonProvider) {
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public WarehouseCarouselCache get() {
    // Each call asks both providers again, so two calls return two distinct caches.
    return newInstance(dataStorePrefManagerProvider.get(), jsonProvider.get());
  }

  public static WarehouseCarouselCache_Factory create(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Json> jsonProvider) {
    return new WarehouseCarouselCache_Factory(dataStorePrefManagerProvider, jsonProvider);
  }

  // Lets a caller that already has the store manager and Json instance build the cache without
  // going through providers.
  public static WarehouseCarouselCache newInstance(DataStorePrefManager dataStorePrefManager,
      Json json) {
    return new WarehouseCarouselCache(dataStorePrefManager, json);
  }
}

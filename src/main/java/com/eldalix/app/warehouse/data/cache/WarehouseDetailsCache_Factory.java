/*
 * Builds WarehouseDetailsCache objects. The constructor stores a DataStorePrefManager provider and
 * a Json provider, and each get() asks both for a value and passes them to newInstance, which
 * calls the cache constructor. create() wraps providers into a factory, while newInstance builds a
 * cache straight from objects the caller already holds.
 */
package com.eldalix.app.warehouse.data.cache;

import com.eldalix.app.storage.datastore.DataStorePrefManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class WarehouseDetailsCache_Factory implements Factory<WarehouseDetailsCache> {
  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<Json> jsonProvider;

  public WarehouseDetailsCache_Factory(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Json> jsonProvider) {
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.jsonProvider = jsonProvider;
  }

  /**
   * Makes a fresh cache on every call, because the Singleton scope recorded above is not applied
   * by this method itself.
   */
  @Override
  public WarehouseDetailsCache get() {
    return newInstance(dataStorePrefManagerProvider.get(), jsonProvider.get());
  }

  public static WarehouseDetailsCache_Factory create(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Json> jsonProvider) {
    return new WarehouseDetailsCache_Factory(dataStorePrefManagerProvider, jsonProvider);
  }

  public static WarehouseDetailsCache newInstance(DataStorePrefManager dataStorePrefManager,
      Json json) {
    return new WarehouseDetailsCache(dataStorePrefManager, json);
  }
}

/*
 * Produces WarehouseConfigCache objects for Dagger by passing a DataStorePrefManager and a Json
 * instance, each from its own provider, to the cache's constructor. create saves the providers,
 * and each get call fetches both dependencies and hands them to newInstance.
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
 * Empty scope metadata leaves WarehouseConfigCache unscoped, so this factory returns a new object
 * per request.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WarehouseConfigCache_Factory implements Factory<WarehouseConfigCache> {
  // A provider is stored instead of the manager itself, so the lookup happens only when get builds
  // a cache.
  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<Json> jsonProvider;

  public WarehouseConfigCache_Factory(Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<Json> jsonProvider) {
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public WarehouseConfigCache get() {
    // Store manager first and Json second, the same order the constructor expects.
    return newInstance(dataStorePrefManagerProvider.get(), jsonProvider.get());
  }

  public static WarehouseConfigCache_Factory create(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Json> jsonProvider) {
    return new WarehouseConfigCache_Factory(dataStorePrefManagerProvider, jsonProvider);
  }

  // Static construction path for callers holding ready dependencies; get delegates here too.
  public static WarehouseConfigCache newInstance(DataStorePrefManager dataStorePrefManager,
      Json json) {
    return new WarehouseConfigCache(dataStorePrefManager, json);
  }
}

/*
 * Creates WarehouseGasCache objects by resolving a DataStorePrefManager provider and a Json
 * provider and handing both to newInstance. The class carries Singleton scope metadata, but
 * nothing here caches the result; each get() returns a newly constructed cache.
 */
package com.eldalix.app.warehouse.warehousemain.data.cache;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WarehouseGasCache_Factory implements Factory<WarehouseGasCache> {
  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<Json> jsonProvider;

  // Stores the two providers; neither is queried here.
  public WarehouseGasCache_Factory(Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<Json> jsonProvider) {
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.jsonProvider = jsonProvider;
  }

  // The preference manager is resolved first and Json second, matching the constructor's parameter
  // order.
  @Override
  public WarehouseGasCache get() {
    return newInstance(dataStorePrefManagerProvider.get(), jsonProvider.get());
  }

  // Static wrapper around the constructor with the same two providers.
  public static WarehouseGasCache_Factory create(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Json> jsonProvider) {
    return new WarehouseGasCache_Factory(dataStorePrefManagerProvider, jsonProvider);
  }

  // Builds the gas cache straight from resolved values, bypassing the providers.
  public static WarehouseGasCache newInstance(DataStorePrefManager dataStorePrefManager, Json json) {
    return new WarehouseGasCache(dataStorePrefManager, json);
  }
}

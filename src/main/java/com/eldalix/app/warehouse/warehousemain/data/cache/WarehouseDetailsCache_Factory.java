/*
 * Supplies WarehouseDetailsCache instances from a DataStorePrefManager provider and a Json
 * provider. Both are resolved on each get() and passed to newInstance. The Singleton scope is only
 * recorded in metadata, and get() itself builds a new cache on every call.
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
public final class WarehouseDetailsCache_Factory implements Factory<WarehouseDetailsCache> {
  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<Json> jsonProvider;

  // Keeps both providers uncalled until get().
  public WarehouseDetailsCache_Factory(Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<Json> jsonProvider) {
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.jsonProvider = jsonProvider;
  }

  // The preference manager is fetched before the Json instance, matching the constructor's
  // parameter order.
  @Override
  public WarehouseDetailsCache get() {
    return newInstance(dataStorePrefManagerProvider.get(), jsonProvider.get());
  }

  // Static equivalent of the constructor.
  public static WarehouseDetailsCache_Factory create(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Json> jsonProvider) {
    return new WarehouseDetailsCache_Factory(dataStorePrefManagerProvider, jsonProvider);
  }

  // Direct construction path for callers that already hold both dependencies.
  public static WarehouseDetailsCache newInstance(DataStorePrefManager dataStorePrefManager,
      Json json) {
    return new WarehouseDetailsCache(dataStorePrefManager, json);
  }
}

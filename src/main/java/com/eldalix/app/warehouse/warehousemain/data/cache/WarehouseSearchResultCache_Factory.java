/*
 * Produces WarehouseSearchResultCache instances for Dagger from a DataStorePrefManager provider
 * and a Json provider. The providers are read on every get() and their values passed to
 * newInstance. Singleton scope appears only as metadata, and the factory itself returns a new
 * cache per call.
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
public final class WarehouseSearchResultCache_Factory implements Factory<WarehouseSearchResultCache> {
  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<Json> jsonProvider;

  // Only captures the providers; resolution waits for get().
  public WarehouseSearchResultCache_Factory(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Json> jsonProvider) {
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.jsonProvider = jsonProvider;
  }

  // Reads the preference-manager provider, then the Json provider, in the order the constructor
  // expects.
  @Override
  public WarehouseSearchResultCache get() {
    return newInstance(dataStorePrefManagerProvider.get(), jsonProvider.get());
  }

  // Static entry equivalent to calling the constructor.
  public static WarehouseSearchResultCache_Factory create(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Json> jsonProvider) {
    return new WarehouseSearchResultCache_Factory(dataStorePrefManagerProvider, jsonProvider);
  }

  // Constructs the search-result cache from dependencies the caller has already resolved.
  public static WarehouseSearchResultCache newInstance(DataStorePrefManager dataStorePrefManager,
      Json json) {
    return new WarehouseSearchResultCache(dataStorePrefManager, json);
  }
}

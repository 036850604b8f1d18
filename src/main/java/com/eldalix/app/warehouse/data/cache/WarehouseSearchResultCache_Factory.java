/*
 * Builds WarehouseSearchResultCache objects in the same way as the details-cache factory above. A
 * DataStorePrefManager provider and a Json provider are stored at construction, and get() reads
 * each once before passing the values to newInstance. create() is the static way to wrap
 * providers, and newInstance skips providers entirely.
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
public final class WarehouseSearchResultCache_Factory implements Factory<WarehouseSearchResultCache> {
  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<Json> jsonProvider;

  public WarehouseSearchResultCache_Factory(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Json> jsonProvider) {
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.jsonProvider = jsonProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the preference manager provider is queried
   * before the Json provider, and a new cache is returned on every call.
   */
  @Override
  public WarehouseSearchResultCache get() {
    return newInstance(dataStorePrefManagerProvider.get(), jsonProvider.get());
  }

  public static WarehouseSearchResultCache_Factory create(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Json> jsonProvider) {
    return new WarehouseSearchResultCache_Factory(dataStorePrefManagerProvider, jsonProvider);
  }

  public static WarehouseSearchResultCache newInstance(DataStorePrefManager dataStorePrefManager,
      Json json) {
    return new WarehouseSearchResultCache(dataStorePrefManager, json);
  }
}

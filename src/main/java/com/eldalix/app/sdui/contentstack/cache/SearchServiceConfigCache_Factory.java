/*
 * Supplies SearchServiceConfigCache objects to Dagger by taking a DataStorePrefManager and a Json
 * instance from providers and handing them to the cache's constructor. create wraps the two
 * providers, and every get call requests fresh values from them and passes those to newInstance,
 * the only place the cache is constructed.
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
 * The empty scope metadata marks SearchServiceConfigCache as unscoped, so this factory caches no
 * instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchServiceConfigCache_Factory implements Factory<SearchServiceConfigCache> {
  // Held as a provider so that each get call can ask for the store manager at that moment instead
  // of fixing one when the factory is built.
  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<Json> jsonProvider;

  public SearchServiceConfigCache_Factory(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Json> jsonProvider) {
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public SearchServiceConfigCache get() {
    // A new cache is constructed on every call, with dependencies taken from both providers each
    // time.
    return newInstance(dataStorePrefManagerProvider.get(), jsonProvider.get());
  }

  public static SearchServiceConfigCache_Factory create(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Json> jsonProvider) {
    return new SearchServiceConfigCache_Factory(dataStorePrefManagerProvider, jsonProvider);
  }

  // Constructs the cache straight from given dependencies, without providers, for callers outside
  // get.
  public static SearchServiceConfigCache newInstance(DataStorePrefManager dataStorePrefManager,
      Json json) {
    return new SearchServiceConfigCache(dataStorePrefManager, json);
  }
}

/*
 * Builds SearchRulesCache objects for Dagger by handing a DataStorePrefManager and a Json
 * instance, each obtained from a provider, to the cache's constructor. The factory is obtained
 * through create, and each get call fetches both dependencies and passes them to newInstance.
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
 * With no scope recorded, SearchRulesCache is unscoped and nothing here reuses a previously built
 * cache.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchRulesCache_Factory implements Factory<SearchRulesCache> {
  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<Json> jsonProvider;

  public SearchRulesCache_Factory(Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<Json> jsonProvider) {
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public SearchRulesCache get() {
    // Both providers are called on every request, so the two dependencies are resolved lazily and
    // as often as get is called.
    return newInstance(dataStorePrefManagerProvider.get(), jsonProvider.get());
  }

  // Just wraps the given providers; no dependency is resolved until get runs.
  public static SearchRulesCache_Factory create(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Json> jsonProvider) {
    return new SearchRulesCache_Factory(dataStorePrefManagerProvider, jsonProvider);
  }

  // The one place the constructor is called, usable with dependencies the caller already holds.
  public static SearchRulesCache newInstance(DataStorePrefManager dataStorePrefManager, Json json) {
    return new SearchRulesCache(dataStorePrefManager, json);
  }
}

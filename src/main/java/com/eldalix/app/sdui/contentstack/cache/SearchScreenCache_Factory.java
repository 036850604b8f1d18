/*
 * Creates SearchScreenCache objects for Dagger by passing a DataStorePrefManager and a Json
 * instance from two providers into the cache's constructor. create stores the providers, and get
 * asks them for values on each call and hands those to newInstance.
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
 * Scope metadata is empty, so SearchScreenCache is unscoped and a new object comes back from each
 * get call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchScreenCache_Factory implements Factory<SearchScreenCache> {
  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  // Resolved at each get call rather than at construction, so the Json instance is requested only
  // when a cache is actually built.
  private final Provider<Json> jsonProvider;

  public SearchScreenCache_Factory(Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<Json> jsonProvider) {
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public SearchScreenCache get() {
    // The store manager comes first and Json second, matching the order newInstance and the
    // constructor take them.
    return newInstance(dataStorePrefManagerProvider.get(), jsonProvider.get());
  }

  public static SearchScreenCache_Factory create(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Json> jsonProvider) {
    return new SearchScreenCache_Factory(dataStorePrefManagerProvider, jsonProvider);
  }

  // Lets callers construct the cache directly from dependencies they already have, skipping the
  // providers.
  public static SearchScreenCache newInstance(DataStorePrefManager dataStorePrefManager, Json json) {
    return new SearchScreenCache(dataStorePrefManager, json);
  }
}

/*
 * Creates PageSettingsCache objects for Dagger by passing a DataStorePrefManager and a Json
 * instance, each taken from its own provider, to the cache's constructor. create stores the two
 * providers, and every get call asks them for current values and forwards those to newInstance.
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
 * The empty scope metadata leaves PageSettingsCache unscoped, so a new cache is returned each time
 * one is requested here.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PageSettingsCache_Factory implements Factory<PageSettingsCache> {
  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<Json> jsonProvider;

  public PageSettingsCache_Factory(Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<Json> jsonProvider) {
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public PageSettingsCache get() {
    // The store manager is fetched before the Json instance, and the two are passed in that order,
    // matching the constructor's parameter order.
    return newInstance(dataStorePrefManagerProvider.get(), jsonProvider.get());
  }

  public static PageSettingsCache_Factory create(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Json> jsonProvider) {
    return new PageSettingsCache_Factory(dataStorePrefManagerProvider, jsonProvider);
  }

  // Builds a cache directly from supplied dependencies with no provider lookup, which is the
  // single place the constructor is invoked.
  public static PageSettingsCache newInstance(DataStorePrefManager dataStorePrefManager, Json json) {
    return new PageSettingsCache(dataStorePrefManager, json);
  }
}

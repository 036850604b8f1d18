/*
 * Dagger factory that supplies HomepageCache with a DataStorePrefManager and a kotlinx Json from
 * its providers.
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
 * Marked Singleton, so the component is expected to keep one homepage cache; this factory alone
 * still makes a new one on each get.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class HomepageCache_Factory implements Factory<HomepageCache> {
  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<Json> jsonProvider;

  public HomepageCache_Factory(Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<Json> jsonProvider) {
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.jsonProvider = jsonProvider;
  }

  /**
   * Resolves both providers on every call and builds a fresh HomepageCache with them.
   */
  @Override
  public HomepageCache get() {
    return newInstance(dataStorePrefManagerProvider.get(), jsonProvider.get());
  }

  public static HomepageCache_Factory create(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Json> jsonProvider) {
    return new HomepageCache_Factory(dataStorePrefManagerProvider, jsonProvider);
  }

  /**
   * Builds the cache from a ready DataStorePrefManager and Json, with no provider lookup.
   */
  public static HomepageCache newInstance(DataStorePrefManager dataStorePrefManager, Json json) {
    return new HomepageCache(dataStorePrefManager, json);
  }
}

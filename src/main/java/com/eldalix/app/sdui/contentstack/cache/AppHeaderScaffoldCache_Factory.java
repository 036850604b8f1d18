/*
 * Dagger factory that builds AppHeaderScaffoldCache from a DataStorePrefManager provider and a
 * Json provider.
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
 * The empty ScopeMetadata means this binding is unscoped: unlike the Singleton-marked caches here,
 * each request through this factory yields a new header cache.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppHeaderScaffoldCache_Factory implements Factory<AppHeaderScaffoldCache> {
  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<Json> jsonProvider;

  public AppHeaderScaffoldCache_Factory(Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<Json> jsonProvider) {
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.jsonProvider = jsonProvider;
  }

  /**
   * Pulls a DataStorePrefManager and a Json from the providers each time and passes both to
   * newInstance in constructor order.
   */
  @Override
  public AppHeaderScaffoldCache get() {
    return newInstance(dataStorePrefManagerProvider.get(), jsonProvider.get());
  }

  public static AppHeaderScaffoldCache_Factory create(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Json> jsonProvider) {
    return new AppHeaderScaffoldCache_Factory(dataStorePrefManagerProvider, jsonProvider);
  }

  /**
   * Constructs the cache straight from resolved dependencies, for when no provider is involved.
   */
  public static AppHeaderScaffoldCache newInstance(DataStorePrefManager dataStorePrefManager,
      Json json) {
    return new AppHeaderScaffoldCache(dataStorePrefManager, json);
  }
}

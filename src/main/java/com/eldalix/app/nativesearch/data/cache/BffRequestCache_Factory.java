/*
 * Dagger factory for BffRequestCache: it holds providers for a DataStorePrefManager and a Json
 * instance, and on each get it pulls one value from each and passes them to the constructor.
 * create wraps the providers without resolving them, while newInstance builds the cache straight
 * from ready objects.
 */
package com.eldalix.app.nativesearch.data.cache;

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
public final class BffRequestCache_Factory implements Factory<BffRequestCache> {
  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<Json> jsonProvider;

  public BffRequestCache_Factory(Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<Json> jsonProvider) {
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.jsonProvider = jsonProvider;
  }

  /**
   * Providers are resolved here at call time, not in the constructor, and each call builds a new
   * cache; singleton scoping is left to the component.
   */
  @Override
  public BffRequestCache get() {
    return newInstance(dataStorePrefManagerProvider.get(), jsonProvider.get());
  }

  public static BffRequestCache_Factory create(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Json> jsonProvider) {
    return new BffRequestCache_Factory(dataStorePrefManagerProvider, jsonProvider);
  }

  public static BffRequestCache newInstance(DataStorePrefManager dataStorePrefManager, Json json) {
    return new BffRequestCache(dataStorePrefManager, json);
  }
}

/*
 * Builds BffRequestCache from a DataStorePrefManager and a Json instance, resolving both providers
 * only inside get(). get() and newInstance share one construction path, and create() only stores
 * the providers. Singleton scope metadata lets the component cache the result, while each call to
 * this factory's get() alone yields a new cache.
 */
package com.eldalix.app.nativehome.data.repository.cache;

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

  @Override
  public BffRequestCache get() {
    // The order must match the BffRequestCache constructor: preferences first, then Json.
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

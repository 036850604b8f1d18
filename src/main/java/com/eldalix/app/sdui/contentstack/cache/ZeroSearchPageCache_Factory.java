/*
 * Builds ZeroSearchPageCache objects for Dagger by taking a DataStorePrefManager and a Json
 * instance from two providers and passing them to the cache's constructor. create wraps the
 * providers, and every get call resolves both and hands them to newInstance, the only place the
 * constructor is invoked.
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
 * No scope is recorded, so ZeroSearchPageCache is unscoped and nothing here keeps a built
 * instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ZeroSearchPageCache_Factory implements Factory<ZeroSearchPageCache> {
  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<Json> jsonProvider;

  public ZeroSearchPageCache_Factory(Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<Json> jsonProvider) {
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public ZeroSearchPageCache get() {
    // Both providers are queried on each call, so every call yields a separate cache.
    return newInstance(dataStorePrefManagerProvider.get(), jsonProvider.get());
  }

  // Only stores the two providers; nothing is resolved until get is first called.
  public static ZeroSearchPageCache_Factory create(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Json> jsonProvider) {
    return new ZeroSearchPageCache_Factory(dataStorePrefManagerProvider, jsonProvider);
  }

  public static ZeroSearchPageCache newInstance(DataStorePrefManager dataStorePrefManager,
      Json json) {
    return new ZeroSearchPageCache(dataStorePrefManager, json);
  }
}

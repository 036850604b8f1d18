/*
 * Builds SplashBannerCache objects for Dagger by pulling a DataStorePrefManager and a Json
 * instance from two providers and passing them to the cache's constructor. create stores the
 * providers, and each get call resolves both and delegates to newInstance.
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
 * Singleton appears here only as recorded scope; get still returns a new cache every time, so
 * reuse of one instance has to be arranged by the caller of get.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SplashBannerCache_Factory implements Factory<SplashBannerCache> {
  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<Json> jsonProvider;

  public SplashBannerCache_Factory(Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<Json> jsonProvider) {
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public SplashBannerCache get() {
    // Both dependencies are requested anew on every call, so sharing them depends solely on the
    // providers.
    return newInstance(dataStorePrefManagerProvider.get(), jsonProvider.get());
  }

  public static SplashBannerCache_Factory create(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Json> jsonProvider) {
    return new SplashBannerCache_Factory(dataStorePrefManagerProvider, jsonProvider);
  }

  // Both get and direct callers go through this, so the constructor call exists in one place.
  public static SplashBannerCache newInstance(DataStorePrefManager dataStorePrefManager, Json json) {
    return new SplashBannerCache(dataStorePrefManager, json);
  }
}

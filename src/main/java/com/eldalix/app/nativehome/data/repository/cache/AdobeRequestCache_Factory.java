/*
 * Builds AdobeRequestCache from a DataStorePrefManager and a Json instance, taking each from its
 * Provider only when get() runs. get() hands both values to newInstance, so the injected path and
 * a direct call build the cache the same way, while create() only wraps the providers. The
 * Singleton scope metadata lets the component keep one result, but this factory on its own builds
 * a new cache on every get().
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
public final class AdobeRequestCache_Factory implements Factory<AdobeRequestCache> {
  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<Json> jsonProvider;

  public AdobeRequestCache_Factory(Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<Json> jsonProvider) {
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public AdobeRequestCache get() {
    // Arguments go in constructor order: the preference manager first, then Json.
    return newInstance(dataStorePrefManagerProvider.get(), jsonProvider.get());
  }

  public static AdobeRequestCache_Factory create(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Json> jsonProvider) {
    return new AdobeRequestCache_Factory(dataStorePrefManagerProvider, jsonProvider);
  }

  public static AdobeRequestCache newInstance(DataStorePrefManager dataStorePrefManager,
      Json json) {
    return new AdobeRequestCache(dataStorePrefManager, json);
  }
}

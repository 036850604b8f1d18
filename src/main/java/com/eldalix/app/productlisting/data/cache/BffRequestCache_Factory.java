/*
 * Builds BffRequestCache from a DataStorePrefManager and a Json instance, taking each from its
 * provider only when get() runs. The singleton scope is recorded as metadata for the Dagger
 * component, and the factory itself keeps no instance.
 */
package com.eldalix.app.productlisting.data.cache;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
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
    // Resolves both providers on every call and constructs a fresh cache, so any reuse of one
    // cache depends on the component that wraps this factory.
    return newInstance(dataStorePrefManagerProvider.get(), jsonProvider.get());
  }

  public static BffRequestCache_Factory create(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Json> jsonProvider) {
    return new BffRequestCache_Factory(dataStorePrefManagerProvider, jsonProvider);
  }

  // Builds the cache directly from dependencies the caller already holds, skipping the providers.
  public static BffRequestCache newInstance(DataStorePrefManager dataStorePrefManager, Json json) {
    return new BffRequestCache(dataStorePrefManager, json);
  }
}

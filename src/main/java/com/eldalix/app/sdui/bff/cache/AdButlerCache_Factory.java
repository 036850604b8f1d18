/*
 * Supplies AdButlerCache for Dagger from a DataStorePrefManager and a kotlinx.serialization Json
 * instance, each read from its own provider. get() resolves both providers on every call and hands
 * them to newInstance, which calls the constructor. create() only stores the providers. No
 * instance is kept, so repeated get() calls return distinct caches unless the caller scopes the
 * factory.
 */
package com.eldalix.app.sdui.bff.cache;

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
public final class AdButlerCache_Factory implements Factory<AdButlerCache> {
  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<Json> jsonProvider;

  public AdButlerCache_Factory(Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<Json> jsonProvider) {
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public AdButlerCache get() {
    // DataStorePrefManager is resolved before Json because Java evaluates arguments left to right.
    return newInstance(dataStorePrefManagerProvider.get(), jsonProvider.get());
  }

  public static AdButlerCache_Factory create(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Json> jsonProvider) {
    return new AdButlerCache_Factory(dataStorePrefManagerProvider, jsonProvider);
  }

  public static AdButlerCache newInstance(DataStorePrefManager dataStorePrefManager, Json json) {
    return new AdButlerCache(dataStorePrefManager, json);
  }
}

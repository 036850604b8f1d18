/*
 * Builds CuratedProductCache for Dagger out of a DataStorePrefManager and a kotlinx.serialization
 * Json instance, each supplied through its own provider. The providers stay unresolved until
 * get(), which reads both on every call and forwards them to newInstance, which calls the
 * constructor. create() simply wraps the two providers. No cache object is retained here, so two
 * get() calls yield two separate caches unless the factory is scoped where it is used.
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
public final class CuratedProductCache_Factory implements Factory<CuratedProductCache> {
  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<Json> jsonProvider;

  public CuratedProductCache_Factory(Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<Json> jsonProvider) {
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public CuratedProductCache get() {
    // DataStorePrefManager is obtained before Json, since Java evaluates arguments left to right.
    return newInstance(dataStorePrefManagerProvider.get(), jsonProvider.get());
  }

  public static CuratedProductCache_Factory create(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Json> jsonProvider) {
    return new CuratedProductCache_Factory(dataStorePrefManagerProvider, jsonProvider);
  }

  public static CuratedProductCache newInstance(DataStorePrefManager dataStorePrefManager,
      Json json) {
    return new CuratedProductCache(dataStorePrefManager, json);
  }
}

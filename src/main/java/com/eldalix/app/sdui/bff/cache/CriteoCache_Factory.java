/*
 * Produces CriteoCache for Dagger by pairing a DataStorePrefManager with a kotlinx.serialization
 * Json instance, each obtained from its own provider. get() fetches fresh values from both
 * providers on every call and delegates to newInstance, which invokes the constructor. create() is
 * the static way to wrap the providers. The factory holds no result, so it returns a new
 * CriteoCache each time it is asked.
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
public final class CriteoCache_Factory implements Factory<CriteoCache> {
  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<Json> jsonProvider;

  public CriteoCache_Factory(Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<Json> jsonProvider) {
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public CriteoCache get() {
    // Arguments are evaluated left to right, so the DataStorePrefManager provider is read before
    // the Json provider.
    return newInstance(dataStorePrefManagerProvider.get(), jsonProvider.get());
  }

  public static CriteoCache_Factory create(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Json> jsonProvider) {
    return new CriteoCache_Factory(dataStorePrefManagerProvider, jsonProvider);
  }

  public static CriteoCache newInstance(DataStorePrefManager dataStorePrefManager, Json json) {
    return new CriteoCache(dataStorePrefManager, json);
  }
}

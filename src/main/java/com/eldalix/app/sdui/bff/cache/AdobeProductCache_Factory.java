/*
 * Creates AdobeProductCache objects from two providers, one for DataStorePrefManager and one for
 * the kotlinx.serialization Json instance. Both are held unresolved until get(), which reads each
 * provider on every call and passes the values to the static newInstance. newInstance can also be
 * called directly with ready-made dependencies, skipping providers. Because this class stores no
 * built cache, sharing one AdobeProductCache across callers depends on how the factory is scoped
 * by its owner.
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
public final class AdobeProductCache_Factory implements Factory<AdobeProductCache> {
  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<Json> jsonProvider;

  public AdobeProductCache_Factory(Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<Json> jsonProvider) {
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public AdobeProductCache get() {
    // The first argument is resolved first, so a failure in the DataStorePrefManager provider
    // leaves the Json provider untouched.
    return newInstance(dataStorePrefManagerProvider.get(), jsonProvider.get());
  }

  public static AdobeProductCache_Factory create(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Json> jsonProvider) {
    return new AdobeProductCache_Factory(dataStorePrefManagerProvider, jsonProvider);
  }

  public static AdobeProductCache newInstance(DataStorePrefManager dataStorePrefManager,
      Json json) {
    return new AdobeProductCache(dataStorePrefManager, json);
  }
}

/*
 * Produces SearchPageCache objects for Dagger by taking a DataStorePrefManager and a Json instance
 * from two providers and passing them to the cache's constructor. create captures the providers,
 * and get resolves them on each call before delegating to newInstance.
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
 * Empty scope metadata means SearchPageCache is unscoped, so this factory holds on to no instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchPageCache_Factory implements Factory<SearchPageCache> {
  // Kept as a provider rather than a resolved value so that the store manager is looked up at each
  // get call, not when the factory is built.
  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<Json> jsonProvider;

  public SearchPageCache_Factory(Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<Json> jsonProvider) {
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public SearchPageCache get() {
    // Every call resolves both providers and yields a separate SearchPageCache object.
    return newInstance(dataStorePrefManagerProvider.get(), jsonProvider.get());
  }

  public static SearchPageCache_Factory create(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Json> jsonProvider) {
    return new SearchPageCache_Factory(dataStorePrefManagerProvider, jsonProvider);
  }

  // A static route to the constructor for callers with ready dependencies; get uses it as well.
  public static SearchPageCache newInstance(DataStorePrefManager dataStorePrefManager, Json json) {
    return new SearchPageCache(dataStorePrefManager, json);
  }
}

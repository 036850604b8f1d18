/*
 * Dagger factory that builds GenericScaffoldPageCache from a DataStorePrefManager provider and a
 * Json provider.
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
 * The empty scope metadata leaves the binding unscoped, so each get returns a different cache
 * instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GenericScaffoldPageCache_Factory implements Factory<GenericScaffoldPageCache> {
  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<Json> jsonProvider;

  public GenericScaffoldPageCache_Factory(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Json> jsonProvider) {
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.jsonProvider = jsonProvider;
  }

  /**
   * Pulls the current DataStorePrefManager and Json from their providers and passes them, in that
   * order, to newInstance.
   */
  @Override
  public GenericScaffoldPageCache get() {
    return newInstance(dataStorePrefManagerProvider.get(), jsonProvider.get());
  }

  public static GenericScaffoldPageCache_Factory create(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Json> jsonProvider) {
    return new GenericScaffoldPageCache_Factory(dataStorePrefManagerProvider, jsonProvider);
  }

  /**
   * Constructs the cache directly from resolved dependencies, in the constructor's argument order.
   */
  public static GenericScaffoldPageCache newInstance(DataStorePrefManager dataStorePrefManager,
      Json json) {
    return new GenericScaffoldPageCache(dataStorePrefManager, json);
  }
}

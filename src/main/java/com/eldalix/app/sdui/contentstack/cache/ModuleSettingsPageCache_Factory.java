/*
 * Dagger factory that builds ModuleSettingsPageCache from a DataStorePrefManager provider and a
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
 * Singleton scope is recorded, so the component is expected to share one module settings cache;
 * calling this factory directly gives a new one each time.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ModuleSettingsPageCache_Factory implements Factory<ModuleSettingsPageCache> {
  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<Json> jsonProvider;

  public ModuleSettingsPageCache_Factory(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Json> jsonProvider) {
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.jsonProvider = jsonProvider;
  }

  /**
   * Each call reads both providers anew and hands their values to newInstance, storage manager
   * first.
   */
  @Override
  public ModuleSettingsPageCache get() {
    return newInstance(dataStorePrefManagerProvider.get(), jsonProvider.get());
  }

  /**
   * Only keeps references to the two providers; nothing is created until get runs.
   */
  public static ModuleSettingsPageCache_Factory create(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Json> jsonProvider) {
    return new ModuleSettingsPageCache_Factory(dataStorePrefManagerProvider, jsonProvider);
  }

  /**
   * Builds the cache from resolved dependencies, skipping the providers.
   */
  public static ModuleSettingsPageCache newInstance(DataStorePrefManager dataStorePrefManager,
      Json json) {
    return new ModuleSettingsPageCache(dataStorePrefManager, json);
  }
}

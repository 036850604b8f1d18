/*
 * Dagger factory for AnnouncementBannerCache, which takes a DataStorePrefManager and a kotlinx
 * Json instance.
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
 * Marked Singleton, so the component is expected to hold one banner cache; calling get on this
 * factory directly makes a new one each time.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AnnouncementBannerCache_Factory implements Factory<AnnouncementBannerCache> {
  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<Json> jsonProvider;

  public AnnouncementBannerCache_Factory(Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<Json> jsonProvider) {
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.jsonProvider = jsonProvider;
  }

  /**
   * Reads both providers on each call and passes them in the order the cache constructor takes
   * them.
   */
  @Override
  public AnnouncementBannerCache get() {
    return newInstance(dataStorePrefManagerProvider.get(), jsonProvider.get());
  }

  /**
   * create only wraps the providers; nothing is resolved until get runs.
   */
  public static AnnouncementBannerCache_Factory create(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Json> jsonProvider) {
    return new AnnouncementBannerCache_Factory(dataStorePrefManagerProvider, jsonProvider);
  }

  /**
   * Builds the cache directly from a resolved DataStorePrefManager and Json, skipping the
   * providers.
   */
  public static AnnouncementBannerCache newInstance(DataStorePrefManager dataStorePrefManager,
      Json json) {
    return new AnnouncementBannerCache(dataStorePrefManager, json);
  }
}

/*
 * Dagger factory that creates CouponOffersCache from a DataStorePrefManager provider and a Json
 * provider.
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
 * No scope is recorded, so the component gets a new coupon offers cache for each request, not a
 * shared one.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CouponOffersCache_Factory implements Factory<CouponOffersCache> {
  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<Json> jsonProvider;

  public CouponOffersCache_Factory(Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<Json> jsonProvider) {
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.jsonProvider = jsonProvider;
  }

  /**
   * Each call resolves both providers again, then delegates to newInstance with the storage
   * manager first and Json second.
   */
  @Override
  public CouponOffersCache get() {
    return newInstance(dataStorePrefManagerProvider.get(), jsonProvider.get());
  }

  public static CouponOffersCache_Factory create(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Json> jsonProvider) {
    return new CouponOffersCache_Factory(dataStorePrefManagerProvider, jsonProvider);
  }

  /**
   * Builds the cache from dependencies that are already resolved, bypassing the providers.
   */
  public static CouponOffersCache newInstance(DataStorePrefManager dataStorePrefManager, Json json) {
    return new CouponOffersCache(dataStorePrefManager, json);
  }
}

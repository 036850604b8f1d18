/*
 * Supplies ProductDetailLandingPageCache objects to Dagger by pulling a DataStorePrefManager and a
 * Json instance from providers and passing them to the cache's constructor. create holds the two
 * providers, get requests both on each call and delegates to newInstance, and newInstance is the
 * only place the cache is constructed.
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
 * Singleton is recorded only as metadata; get itself builds a fresh cache on every call, so
 * keeping a single instance is left to whoever calls get.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProductDetailLandingPageCache_Factory implements Factory<ProductDetailLandingPageCache> {
  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<Json> jsonProvider;

  public ProductDetailLandingPageCache_Factory(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Json> jsonProvider) {
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public ProductDetailLandingPageCache get() {
    // Because the providers are asked anew on every call, a provider that returns new objects
    // gives each cache its own store manager or Json instance.
    return newInstance(dataStorePrefManagerProvider.get(), jsonProvider.get());
  }

  public static ProductDetailLandingPageCache_Factory create(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Json> jsonProvider) {
    return new ProductDetailLandingPageCache_Factory(dataStorePrefManagerProvider, jsonProvider);
  }

  // Useful when both dependencies are already in hand, since it skips the providers entirely.
  public static ProductDetailLandingPageCache newInstance(
      DataStorePrefManager dataStorePrefManager, Json json) {
    return new ProductDetailLandingPageCache(dataStorePrefManager, json);
  }
}

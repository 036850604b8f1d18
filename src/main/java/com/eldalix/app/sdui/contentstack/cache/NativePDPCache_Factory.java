/*
 * Builds NativePDPCache objects for Dagger by taking a DataStorePrefManager and a Json instance
 * from two providers and handing them to the cache's constructor. create wraps the providers once,
 * and each later get call passes newly requested dependencies through newInstance.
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
 * The scope metadata is empty, so NativePDPCache counts as unscoped and this factory keeps no
 * cache between calls.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NativePDPCache_Factory implements Factory<NativePDPCache> {
  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<Json> jsonProvider;

  public NativePDPCache_Factory(Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<Json> jsonProvider) {
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public NativePDPCache get() {
    // Both providers are queried again on every call, so whether the store manager or Json
    // instance is shared depends only on those providers.
    return newInstance(dataStorePrefManagerProvider.get(), jsonProvider.get());
  }

  public static NativePDPCache_Factory create(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Json> jsonProvider) {
    return new NativePDPCache_Factory(dataStorePrefManagerProvider, jsonProvider);
  }

  // Callers that already hold both dependencies can use this without providers; get also routes
  // through it, so both paths share one constructor call.
  public static NativePDPCache newInstance(DataStorePrefManager dataStorePrefManager, Json json) {
    return new NativePDPCache(dataStorePrefManager, json);
  }
}

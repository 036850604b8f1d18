/*
 * Dagger factory for InternalDomainConfigCache, built from a DataStorePrefManager provider and a
 * kotlinx Json provider.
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
 * No scope is recorded, so each request through this binding creates a separate
 * InternalDomainConfigCache rather than reusing one.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class InternalDomainConfigCache_Factory implements Factory<InternalDomainConfigCache> {
  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<Json> jsonProvider;

  public InternalDomainConfigCache_Factory(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Json> jsonProvider) {
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.jsonProvider = jsonProvider;
  }

  /**
   * Calls get on both providers each time and passes the results to newInstance in constructor
   * order.
   */
  @Override
  public InternalDomainConfigCache get() {
    return newInstance(dataStorePrefManagerProvider.get(), jsonProvider.get());
  }

  /**
   * Wraps the providers without resolving them; resolution waits until get is called.
   */
  public static InternalDomainConfigCache_Factory create(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Json> jsonProvider) {
    return new InternalDomainConfigCache_Factory(dataStorePrefManagerProvider, jsonProvider);
  }

  /**
   * Constructs the cache from dependencies that are already resolved.
   */
  public static InternalDomainConfigCache newInstance(DataStorePrefManager dataStorePrefManager,
      Json json) {
    return new InternalDomainConfigCache(dataStorePrefManager, json);
  }
}

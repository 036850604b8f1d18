/*
 * Dagger factory for BlankUtilConfigProviderImpl, which needs the app Configuration, a kotlinx
 * Json instance and the GlobalAppState store. The constructor keeps the three providers. get()
 * resolves them in that order and delegates to newInstance, and create() builds the factory for a
 * component.
 */
package com.eldalix.app.blankutil.config;

import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.statemanagement.GlobalAppState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

/**
 * Singleton is only metadata here; each call to get() constructs a new config provider object.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BlankUtilConfigProviderImpl_Factory implements Factory<BlankUtilConfigProviderImpl> {
  private final Provider<Configuration> configurationProvider;

  /**
   * Json is injected rather than created, so the config provider uses whichever instance the graph
   * binds.
   */
  private final Provider<Json> jsonProvider;

  private final Provider<Store<GlobalAppState>> storeProvider;

  public BlankUtilConfigProviderImpl_Factory(Provider<Configuration> configurationProvider,
      Provider<Json> jsonProvider, Provider<Store<GlobalAppState>> storeProvider) {
    this.configurationProvider = configurationProvider;
    this.jsonProvider = jsonProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public BlankUtilConfigProviderImpl get() {
    return newInstance(configurationProvider.get(), jsonProvider.get(), storeProvider.get());
  }

  public static BlankUtilConfigProviderImpl_Factory create(
      Provider<Configuration> configurationProvider, Provider<Json> jsonProvider,
      Provider<Store<GlobalAppState>> storeProvider) {
    return new BlankUtilConfigProviderImpl_Factory(configurationProvider, jsonProvider, storeProvider);
  }

  public static BlankUtilConfigProviderImpl newInstance(Configuration configuration, Json json,
      Store<GlobalAppState> store) {
    return new BlankUtilConfigProviderImpl(configuration, json, store);
  }
}

/*
 * Builds NatAppRepositoryImpl instances for dependency injection. The three providers are stored
 * at construction, and each get() pulls a configuration, a Json instance and the global app state
 * store from them and passes them, in that order, to newInstance. The Singleton scope metadata
 * records how the binding is scoped, but this class itself constructs a new repository on every
 * get().
 */
package com.eldalix.app.android.data.search.natapprepository;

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
 * The empty qualifier metadata means each dependency is the unqualified binding of its type.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NatAppRepositoryImpl_Factory implements Factory<NatAppRepositoryImpl> {
  private final Provider<Configuration> configurationProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<Store<GlobalAppState>> storeProvider;

  public NatAppRepositoryImpl_Factory(Provider<Configuration> configurationProvider,
      Provider<Json> jsonProvider, Provider<Store<GlobalAppState>> storeProvider) {
    this.configurationProvider = configurationProvider;
    this.jsonProvider = jsonProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public NatAppRepositoryImpl get() {
    // Every provider is asked again on each call, so an unscoped dependency may yield a fresh
    // object per repository.
    return newInstance(configurationProvider.get(), jsonProvider.get(), storeProvider.get());
  }

  public static NatAppRepositoryImpl_Factory create(Provider<Configuration> configurationProvider,
      Provider<Json> jsonProvider, Provider<Store<GlobalAppState>> storeProvider) {
    return new NatAppRepositoryImpl_Factory(configurationProvider, jsonProvider, storeProvider);
  }

  public static NatAppRepositoryImpl newInstance(Configuration configuration, Json json,
      Store<GlobalAppState> store) {
    return new NatAppRepositoryImpl(configuration, json, store);
  }
}

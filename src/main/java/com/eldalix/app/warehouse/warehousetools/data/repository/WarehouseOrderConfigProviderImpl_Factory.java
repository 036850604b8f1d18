/*
 * Dagger factory for WarehouseOrderConfigProviderImpl. It holds providers for the global app state
 * store, the app Configuration, a kotlinx Json instance and a coroutine dispatcher. get() resolves
 * each provider once and passes the values to the constructor in that order. The factory does not
 * cache anything itself.
 */
package com.eldalix.app.warehouse.warehousetools.data.repository;

import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.statemanagement.GlobalAppState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.serialization.json.Json;

/**
 * The singleton scope is kept as metadata only; the component is what wraps this factory so one
 * instance is reused. Calling get() directly still builds a new one each time.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({"com.eldalix.app.common.di.DefaultDispatcher"})
@DaggerGenerated
public final class WarehouseOrderConfigProviderImpl_Factory implements Factory<WarehouseOrderConfigProviderImpl> {
  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<Json> jsonProvider;

  // Feeds the constructor's last argument, the DefaultDispatcher-qualified dispatcher.
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public WarehouseOrderConfigProviderImpl_Factory(Provider<Store<GlobalAppState>> storeProvider,
      Provider<Configuration> configurationProvider, Provider<Json> jsonProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.storeProvider = storeProvider;
    this.configurationProvider = configurationProvider;
    this.jsonProvider = jsonProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public WarehouseOrderConfigProviderImpl get() {
    // The argument order must match the constructor, because the values are passed by position.
    return newInstance(storeProvider.get(), configurationProvider.get(), jsonProvider.get(), defaultDispatcherProvider.get());
  }

  public static WarehouseOrderConfigProviderImpl_Factory create(
      Provider<Store<GlobalAppState>> storeProvider, Provider<Configuration> configurationProvider,
      Provider<Json> jsonProvider, Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new WarehouseOrderConfigProviderImpl_Factory(storeProvider, configurationProvider, jsonProvider, defaultDispatcherProvider);
  }

  public static WarehouseOrderConfigProviderImpl newInstance(Store<GlobalAppState> store,
      Configuration configuration, Json json, CoroutineDispatcher defaultDispatcher) {
    // Positional, so a constructor reorder must be mirrored here.
    return new WarehouseOrderConfigProviderImpl(store, configuration, json, defaultDispatcher);
  }
}

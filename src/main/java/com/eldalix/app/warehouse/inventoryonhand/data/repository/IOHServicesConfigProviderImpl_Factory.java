/*
 * Builds IOHServicesConfigProviderImpl objects from the GlobalAppState Store, configuration, a
 * Json instance and a coroutine dispatcher. The constructor keeps the four providers, and get()
 * reads each once, in that order, and passes the values through newInstance to the constructor. It
 * takes a subset of what the IOHConfigProviderImpl factory uses, with no UriUtil,
 * DataStorePrefManager or BuildConfigProvider.
 */
package com.eldalix.app.warehouse.inventoryonhand.data.repository;

import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.statemanagement.GlobalAppState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.serialization.json.Json;

/**
 * The DefaultDispatcher qualifier applies to the dispatcher parameter, matching the dispatcher
 * given to IOHConfigProviderImpl rather than the IoDispatcher one given to BFFIOHRepositoryImpl.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.eldalix.app.common.di.DefaultDispatcher")
@DaggerGenerated
public final class IOHServicesConfigProviderImpl_Factory implements Factory<IOHServicesConfigProviderImpl> {
  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public IOHServicesConfigProviderImpl_Factory(Provider<Store<GlobalAppState>> storeProvider,
      Provider<Configuration> configurationProvider, Provider<Json> jsonProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.storeProvider = storeProvider;
    this.configurationProvider = configurationProvider;
    this.jsonProvider = jsonProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  /**
   * Each call yields a new instance from fresh provider reads, with no caching, despite the
   * Singleton scope metadata.
   */
  @Override
  public IOHServicesConfigProviderImpl get() {
    return newInstance(storeProvider.get(), configurationProvider.get(), jsonProvider.get(), defaultDispatcherProvider.get());
  }

  public static IOHServicesConfigProviderImpl_Factory create(
      Provider<Store<GlobalAppState>> storeProvider, Provider<Configuration> configurationProvider,
      Provider<Json> jsonProvider, Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new IOHServicesConfigProviderImpl_Factory(storeProvider, configurationProvider, jsonProvider, defaultDispatcherProvider);
  }

  public static IOHServicesConfigProviderImpl newInstance(Store<GlobalAppState> store,
      Configuration configuration, Json json, CoroutineDispatcher defaultDispatcher) {
    return new IOHServicesConfigProviderImpl(store, configuration, json, defaultDispatcher);
  }
}

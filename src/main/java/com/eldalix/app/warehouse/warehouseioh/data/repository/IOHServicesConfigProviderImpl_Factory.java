/*
 * Builds IOHServicesConfigProviderImpl objects for Dagger from four providers: the app store, the
 * configuration, the Json instance and a coroutine dispatcher. create only wraps the providers,
 * and nothing is resolved until get(). Each get() reads every provider and passes the values
 * through newInstance to the constructor. The scope metadata records javax.inject.Singleton, so
 * the component keeps the single shared instance and this factory makes a new object on each
 * get(). The qualifier metadata names DefaultDispatcher, the only qualifier among its inputs.
 */
package com.eldalix.app.warehouse.warehouseioh.data.repository;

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

  @Override
  public IOHServicesConfigProviderImpl get() {
    // Values are resolved on each call in constructor order; whether they are shared or new
    // depends on how each provider is bound.
    return newInstance(storeProvider.get(), configurationProvider.get(), jsonProvider.get(), defaultDispatcherProvider.get());
  }

  public static IOHServicesConfigProviderImpl_Factory create(
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<Configuration> configurationProvider, Provider<Json> jsonProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new IOHServicesConfigProviderImpl_Factory(storeProvider, configurationProvider, jsonProvider, defaultDispatcherProvider);
  }

  /**
   * Static and provider-free, so code that already holds the four resolved values can build the
   * object directly.
   */
  public static IOHServicesConfigProviderImpl newInstance(Store<GlobalAppState> store,
      Configuration configuration, Json json, CoroutineDispatcher defaultDispatcher) {
    return new IOHServicesConfigProviderImpl(store, configuration, json, defaultDispatcher);
  }
}

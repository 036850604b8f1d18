/*
 * Dagger factory for IOHConfigProviderImpl. It combines the global app state store, a
 * Configuration source, a JSON codec, a URI helper, a coroutine dispatcher, DataStore preferences
 * and the BuildConfigProvider. get() resolves all seven providers in constructor order and builds
 * the implementation. create() captures the providers, and newInstance() builds an instance from
 * ready values.
 */
package com.eldalix.app.warehouse.warehouseioh.data.repository;

import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.util.network.UriUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.serialization.json.Json;

/**
 * Singleton scope metadata, plus a dispatcher bound under DefaultDispatcher; the repository
 * factory in this package asks for IoDispatcher instead, so the two implementations receive
 * different dispatchers.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.eldalix.app.common.di.DefaultDispatcher")
@DaggerGenerated
public final class IOHConfigProviderImpl_Factory implements Factory<IOHConfigProviderImpl> {
  /**
   * Store is generic over GlobalAppState, so the binding must supply exactly that
   * parameterisation.
   */
  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<UriUtil> uriUtilProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  /**
   * Receives the nested BuildConfigProvider, whose own factory takes no inputs; a different
   * instance can be handed in through newInstance().
   */
  private final Provider<IOHConfigProviderImpl.BuildConfigProvider> buildConfigProvider;

  public IOHConfigProviderImpl_Factory(Provider<Store<GlobalAppState>> storeProvider,
      Provider<Configuration> configurationProvider, Provider<Json> jsonProvider,
      Provider<UriUtil> uriUtilProvider, Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<IOHConfigProviderImpl.BuildConfigProvider> buildConfigProvider) {
    this.storeProvider = storeProvider;
    this.configurationProvider = configurationProvider;
    this.jsonProvider = jsonProvider;
    this.uriUtilProvider = uriUtilProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.buildConfigProvider = buildConfigProvider;
  }

  @Override
  public IOHConfigProviderImpl get() {
    // All seven parameter types differ, so a misordered argument would fail to compile; each get()
    // asks every provider again.
    return newInstance(storeProvider.get(), configurationProvider.get(), jsonProvider.get(), uriUtilProvider.get(), defaultDispatcherProvider.get(), dataStorePrefManagerProvider.get(), buildConfigProvider.get());
  }

  public static IOHConfigProviderImpl_Factory create(
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<Configuration> configurationProvider, Provider<Json> jsonProvider,
      Provider<UriUtil> uriUtilProvider, Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<IOHConfigProviderImpl.BuildConfigProvider> buildConfigProvider) {
    return new IOHConfigProviderImpl_Factory(storeProvider, configurationProvider, jsonProvider, uriUtilProvider, defaultDispatcherProvider, dataStorePrefManagerProvider, buildConfigProvider);
  }

  /**
   * Direct construction path that skips providers, so the caller must supply all seven values
   * itself.
   */
  public static IOHConfigProviderImpl newInstance(Store<GlobalAppState> store,
      Configuration configuration, Json json, UriUtil uriUtil,
      CoroutineDispatcher defaultDispatcher, DataStorePrefManager dataStorePrefManager,
      IOHConfigProviderImpl.BuildConfigProvider buildConfigProvider) {
    return new IOHConfigProviderImpl(store, configuration, json, uriUtil, defaultDispatcher, dataStorePrefManager, buildConfigProvider);
  }
}

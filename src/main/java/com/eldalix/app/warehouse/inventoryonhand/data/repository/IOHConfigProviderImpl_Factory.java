/*
 * Builds IOHConfigProviderImpl objects from seven providers: the GlobalAppState Store,
 * configuration, Json, UriUtil, a coroutine dispatcher, a DataStorePrefManager and a
 * BuildConfigProvider. get() reads every provider once, in parameter order, and newInstance passes
 * the values to the constructor. create() wraps providers, and newInstance takes values the caller
 * already holds. The last dependency is the type made by the dependency-free BuildConfigProvider
 * factory above.
 */
package com.eldalix.app.warehouse.inventoryonhand.data.repository;

import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.ui.util.UriUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.serialization.json.Json;

/**
 * Only the dispatcher parameter can carry the recorded DefaultDispatcher qualifier. This config
 * provider therefore gets a differently qualified dispatcher from the IoDispatcher one given to
 * BFFIOHRepositoryImpl.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.eldalix.app.common.di.DefaultDispatcher")
@DaggerGenerated
public final class IOHConfigProviderImpl_Factory implements Factory<IOHConfigProviderImpl> {
  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<UriUtil> uriUtilProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<IOHConfigProviderImpl.BuildConfigProvider> buildConfigProvider;

  /**
   * Nothing is validated at construction, so a null provider fails only when get() dereferences
   * it.
   */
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

  /**
   * The Store is read first and the BuildConfigProvider last. A new IOHConfigProviderImpl comes
   * back on every call, and this method leaves the scope to whoever holds the factory.
   */
  @Override
  public IOHConfigProviderImpl get() {
    return newInstance(storeProvider.get(), configurationProvider.get(), jsonProvider.get(), uriUtilProvider.get(), defaultDispatcherProvider.get(), dataStorePrefManagerProvider.get(), buildConfigProvider.get());
  }

  public static IOHConfigProviderImpl_Factory create(
      Provider<Store<GlobalAppState>> storeProvider, Provider<Configuration> configurationProvider,
      Provider<Json> jsonProvider, Provider<UriUtil> uriUtilProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<IOHConfigProviderImpl.BuildConfigProvider> buildConfigProvider) {
    return new IOHConfigProviderImpl_Factory(storeProvider, configurationProvider, jsonProvider, uriUtilProvider, defaultDispatcherProvider, dataStorePrefManagerProvider, buildConfigProvider);
  }

  /**
   * Lets code outside injection build the config provider from values it made itself, for example
   * a BuildConfigProvider created with its no-argument constructor.
   */
  public static IOHConfigProviderImpl newInstance(Store<GlobalAppState> store,
      Configuration configuration, Json json, UriUtil uriUtil,
      CoroutineDispatcher defaultDispatcher, DataStorePrefManager dataStorePrefManager,
      IOHConfigProviderImpl.BuildConfigProvider buildConfigProvider) {
    return new IOHConfigProviderImpl(store, configuration, json, uriUtil, defaultDispatcher, dataStorePrefManager, buildConfigProvider);
  }
}

/*
 * Dagger factory for HomeConfigProviderImpl, which needs the global app state store,
 * Configuration, a kotlinx Json instance, the ContentStack config provider, LocaleUtil, a
 * dispatcher and DataStorePrefManager. create() stores one Provider for each. get() resolves them
 * all and hands them to newInstance(), which calls the constructor. The singleton scope is only
 * recorded in metadata; get() itself returns a new instance on every call.
 */
package com.eldalix.app.nativehome.data.repository;

import com.eldalix.app.common.util.LocaleUtil;
import com.eldalix.app.contentstack.SdUiContentstackConfigProvider;
import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.storage.datastore.DataStorePrefManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.serialization.json.Json;

/**
 * Only the CoroutineDispatcher parameter carries a qualifier, DefaultDispatcher, which chooses
 * which dispatcher binding is injected.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.eldalix.app.common.di.DefaultDispatcher")
@DaggerGenerated
public final class HomeConfigProviderImpl_Factory implements Factory<HomeConfigProviderImpl> {
  /**
   * Each field holds a Provider for one constructor argument, so nothing is resolved until get().
   */
  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<SdUiContentstackConfigProvider> sdUiContentstackConfigProvider;

  private final Provider<LocaleUtil> localeUtilProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  /**
   * Stores the providers as given; it does not validate them or call them.
   */
  public HomeConfigProviderImpl_Factory(Provider<Store<GlobalAppState>> storeProvider,
      Provider<Configuration> configurationProvider, Provider<Json> jsonProvider,
      Provider<SdUiContentstackConfigProvider> sdUiContentstackConfigProvider,
      Provider<LocaleUtil> localeUtilProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider) {
    this.storeProvider = storeProvider;
    this.configurationProvider = configurationProvider;
    this.jsonProvider = jsonProvider;
    this.sdUiContentstackConfigProvider = sdUiContentstackConfigProvider;
    this.localeUtilProvider = localeUtilProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
  }

  @Override
  public HomeConfigProviderImpl get() {
    // Resolves all seven providers in constructor order on every call. Because get() does not
    // cache, any single shared instance depends on the component wrapping this factory.
    return newInstance(storeProvider.get(), configurationProvider.get(), jsonProvider.get(), sdUiContentstackConfigProvider.get(), localeUtilProvider.get(), defaultDispatcherProvider.get(), dataStorePrefManagerProvider.get());
  }

  /**
   * Static entry used by the component wiring; it creates the factory without touching any
   * dependency.
   */
  public static HomeConfigProviderImpl_Factory create(
      Provider<Store<GlobalAppState>> storeProvider, Provider<Configuration> configurationProvider,
      Provider<Json> jsonProvider,
      Provider<SdUiContentstackConfigProvider> sdUiContentstackConfigProvider,
      Provider<LocaleUtil> localeUtilProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider) {
    return new HomeConfigProviderImpl_Factory(storeProvider, configurationProvider, jsonProvider, sdUiContentstackConfigProvider, localeUtilProvider, defaultDispatcherProvider, dataStorePrefManagerProvider);
  }

  /**
   * Builds HomeConfigProviderImpl from already-resolved objects. The arguments are passed
   * positionally, so their order must match the constructor.
   */
  public static HomeConfigProviderImpl newInstance(Store<GlobalAppState> store,
      Configuration configuration, Json json,
      SdUiContentstackConfigProvider sdUiContentstackConfigProvider, LocaleUtil localeUtil,
      CoroutineDispatcher defaultDispatcher, DataStorePrefManager dataStorePrefManager) {
    return new HomeConfigProviderImpl(store, configuration, json, sdUiContentstackConfigProvider, localeUtil, defaultDispatcher, dataStorePrefManager);
  }
}

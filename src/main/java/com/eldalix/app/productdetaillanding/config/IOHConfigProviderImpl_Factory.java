/*
 * Assembles IOHConfigProviderImpl for Dagger from eight providers: the app state store,
 * configuration, a Json instance, URI and locale helpers, a coroutine dispatcher, a datastore
 * preference manager and a BuildConfigProvider. get() pulls one value from each provider in
 * constructor order and passes them to newInstance, so a provider that fails stops construction.
 * The factory itself keeps no instance; the recorded Singleton scope is applied by whatever
 * component wraps it.
 */
package com.eldalix.app.productdetaillanding.config;

import com.eldalix.app.common.util.LocaleUtil;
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
 * This annotation only records the scope for Dagger; calling get() on this factory directly still
 * builds a new object every time.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.eldalix.app.common.di.DefaultDispatcher")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class IOHConfigProviderImpl_Factory implements Factory<IOHConfigProviderImpl> {
  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<UriUtil> uriUtilProvider;

  private final Provider<LocaleUtil> localeUtilProvider;

  // Supplies the dispatcher bound under the DefaultDispatcher qualifier listed in the annotation
  // above the class.
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  // IOHConfigProviderImpl_BuildConfigProvider_Factory implements this provider type, and its get()
  // builds a new BuildConfigProvider on each call.
  private final Provider<IOHConfigProviderImpl.BuildConfigProvider> buildConfigProvider;

  public IOHConfigProviderImpl_Factory(Provider<Store<GlobalAppState>> storeProvider,
      Provider<Configuration> configurationProvider, Provider<Json> jsonProvider,
      Provider<UriUtil> uriUtilProvider, Provider<LocaleUtil> localeUtilProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<IOHConfigProviderImpl.BuildConfigProvider> buildConfigProvider) {
    this.storeProvider = storeProvider;
    this.configurationProvider = configurationProvider;
    this.jsonProvider = jsonProvider;
    this.uriUtilProvider = uriUtilProvider;
    this.localeUtilProvider = localeUtilProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.buildConfigProvider = buildConfigProvider;
  }

  @Override
  public IOHConfigProviderImpl get() {
    // All eight provider get() calls run before the constructor does, so any lazily created
    // dependency is resolved at this point.
    return newInstance(storeProvider.get(), configurationProvider.get(), jsonProvider.get(), uriUtilProvider.get(), localeUtilProvider.get(), defaultDispatcherProvider.get(), dataStorePrefManagerProvider.get(), buildConfigProvider.get());
  }

  public static IOHConfigProviderImpl_Factory create(
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<Configuration> configurationProvider, Provider<Json> jsonProvider,
      Provider<UriUtil> uriUtilProvider, Provider<LocaleUtil> localeUtilProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<IOHConfigProviderImpl.BuildConfigProvider> buildConfigProvider) {
    return new IOHConfigProviderImpl_Factory(storeProvider, configurationProvider, jsonProvider, uriUtilProvider, localeUtilProvider, defaultDispatcherProvider, dataStorePrefManagerProvider, buildConfigProvider);
  }

  // Lets callers build the object from values they already hold, skipping the providers and any
  // scoping.
  public static IOHConfigProviderImpl newInstance(Store<GlobalAppState> store,
      Configuration configuration, Json json, UriUtil uriUtil, LocaleUtil localeUtil,
      CoroutineDispatcher defaultDispatcher, DataStorePrefManager dataStorePrefManager,
      IOHConfigProviderImpl.BuildConfigProvider buildConfigProvider) {
    return new IOHConfigProviderImpl(store, configuration, json, uriUtil, localeUtil, defaultDispatcher, dataStorePrefManager, buildConfigProvider);
  }
}

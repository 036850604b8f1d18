/*
 * Builds SearchConfigProviderImplLanding instances for Dagger from four providers: the global app
 * state store, the configuration, a kotlinx Json instance and a coroutine dispatcher. create only
 * stores the providers. get() pulls one value from each provider and passes them to newInstance,
 * which calls the constructor in the same order. This class keeps no state beyond the four
 * providers.
 */
package com.eldalix.app.nativesearch.data.config;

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
 * The scope metadata records javax.inject.Singleton, and the qualifier metadata records
 * DefaultDispatcher, the qualifier on the dispatcher dependency. This factory still builds a new
 * object on every get() call, so it does not enforce the single instance itself.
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
public final class SearchConfigProviderImplLanding_Factory implements Factory<SearchConfigProviderImplLanding> {
  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<Json> jsonProvider;

  // This is the dispatcher carrying the DefaultDispatcher qualifier named in the metadata above.
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public SearchConfigProviderImplLanding_Factory(Provider<Store<GlobalAppState>> storeProvider,
      Provider<Configuration> configurationProvider, Provider<Json> jsonProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.storeProvider = storeProvider;
    this.configurationProvider = configurationProvider;
    this.jsonProvider = jsonProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public SearchConfigProviderImplLanding get() {
    // Every call reads all four providers again and returns a new SearchConfigProviderImplLanding.
    return newInstance(storeProvider.get(), configurationProvider.get(), jsonProvider.get(), defaultDispatcherProvider.get());
  }

  public static SearchConfigProviderImplLanding_Factory create(
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<Configuration> configurationProvider, Provider<Json> jsonProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    // Only wraps the providers. Nothing is resolved until get() is called.
    return new SearchConfigProviderImplLanding_Factory(storeProvider, configurationProvider, jsonProvider, defaultDispatcherProvider);
  }

  public static SearchConfigProviderImplLanding newInstance(Store<GlobalAppState> store,
      Configuration configuration, Json json, CoroutineDispatcher defaultDispatcher) {
    // The argument order must match the constructor's parameters: store, configuration, json,
    // dispatcher.
    return new SearchConfigProviderImplLanding(store, configuration, json, defaultDispatcher);
  }
}

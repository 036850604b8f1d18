/*
 * Assembles PDPConfigProviderImpl for Dagger from four providers, the app state store,
 * configuration, a Json instance and a coroutine dispatcher, reading each once per get() and
 * passing the values to the constructor through newInstance. The factory caches nothing; the
 * Singleton scope it records is applied by the component that wraps it.
 */
package com.eldalix.app.productdetaillanding.config;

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
 * Records scope metadata only; direct get() calls on this factory still return a new object each
 * time.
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
public final class PDPConfigProviderImpl_Factory implements Factory<PDPConfigProviderImpl> {
  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<Json> jsonProvider;

  // Supplies the dispatcher bound under the DefaultDispatcher qualifier named in the class
  // annotation.
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public PDPConfigProviderImpl_Factory(Provider<Store<GlobalAppState>> storeProvider,
      Provider<Configuration> configurationProvider, Provider<Json> jsonProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.storeProvider = storeProvider;
    this.configurationProvider = configurationProvider;
    this.jsonProvider = jsonProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public PDPConfigProviderImpl get() {
    // Providers are read in constructor-parameter order, so a failing provider stops construction
    // before the object exists.
    return newInstance(storeProvider.get(), configurationProvider.get(), jsonProvider.get(), defaultDispatcherProvider.get());
  }

  public static PDPConfigProviderImpl_Factory create(Provider<Store<GlobalAppState>> storeProvider,
      Provider<Configuration> configurationProvider, Provider<Json> jsonProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new PDPConfigProviderImpl_Factory(storeProvider, configurationProvider, jsonProvider, defaultDispatcherProvider);
  }

  public static PDPConfigProviderImpl newInstance(Store<GlobalAppState> store,
      Configuration configuration, Json json, CoroutineDispatcher defaultDispatcher) {
    // Takes ready values, so no provider or scope is involved in this construction.
    return new PDPConfigProviderImpl(store, configuration, json, defaultDispatcher);
  }
}

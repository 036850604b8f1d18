/*
 * Dagger factory for HomeEnabledConfigProviderImpl, which depends on the app state store,
 * Configuration and a DefaultDispatcher-qualified CoroutineDispatcher. create() wraps the three
 * providers, and get() resolves them and calls newInstance() to build a new instance each time.
 * The singleton scope is applied outside this class.
 */
package com.eldalix.app.nativehome.data.repository;

import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.statemanagement.GlobalAppState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The qualifier picks the DefaultDispatcher binding among the available CoroutineDispatcher
 * bindings.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.eldalix.app.common.di.DefaultDispatcher")
@DaggerGenerated
public final class HomeEnabledConfigProviderImpl_Factory implements Factory<HomeEnabledConfigProviderImpl> {
  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public HomeEnabledConfigProviderImpl_Factory(Provider<Store<GlobalAppState>> storeProvider,
      Provider<Configuration> configurationProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.storeProvider = storeProvider;
    this.configurationProvider = configurationProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public HomeEnabledConfigProviderImpl get() {
    // Calls each provider on every invocation, in constructor order, so the store, configuration
    // and dispatcher are fetched fresh from their bindings each time.
    return newInstance(storeProvider.get(), configurationProvider.get(), defaultDispatcherProvider.get());
  }

  public static HomeEnabledConfigProviderImpl_Factory create(
      Provider<Store<GlobalAppState>> storeProvider, Provider<Configuration> configurationProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new HomeEnabledConfigProviderImpl_Factory(storeProvider, configurationProvider, defaultDispatcherProvider);
  }

  /**
   * Builds the provider directly from ready objects, with arguments in constructor order.
   */
  public static HomeEnabledConfigProviderImpl newInstance(Store<GlobalAppState> store,
      Configuration configuration, CoroutineDispatcher defaultDispatcher) {
    return new HomeEnabledConfigProviderImpl(store, configuration, defaultDispatcher);
  }
}

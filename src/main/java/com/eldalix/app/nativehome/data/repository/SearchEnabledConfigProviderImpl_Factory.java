/*
 * Builds SearchEnabledConfigProviderImpl from three providers: a store of GlobalAppState, a
 * Configuration and a coroutine dispatcher. The providers are captured at construction. get()
 * resolves all three in a fixed order and forwards them to newInstance, which calls the
 * constructor. The dispatcher comes from the binding qualified as the default dispatcher, so the
 * instance runs its work on that dispatcher and not on one picked by the caller.
 */
package com.eldalix.app.nativehome.data.repository;

import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.statemanagement.GlobalAppState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The Singleton scope is only recorded here. This factory still constructs a new object on every
 * get().
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.eldalix.app.common.di.DefaultDispatcher")
@DaggerGenerated
public final class SearchEnabledConfigProviderImpl_Factory implements Factory<SearchEnabledConfigProviderImpl> {
  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public SearchEnabledConfigProviderImpl_Factory(Provider<Store<GlobalAppState>> storeProvider,
      Provider<Configuration> configurationProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.storeProvider = storeProvider;
    this.configurationProvider = configurationProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public SearchEnabledConfigProviderImpl get() {
    // The store is resolved first, then the configuration, then the dispatcher. That order matches
    // the constructor's parameters.
    return newInstance(storeProvider.get(), configurationProvider.get(), defaultDispatcherProvider.get());
  }

  public static SearchEnabledConfigProviderImpl_Factory create(
      Provider<Store<GlobalAppState>> storeProvider, Provider<Configuration> configurationProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new SearchEnabledConfigProviderImpl_Factory(storeProvider, configurationProvider, defaultDispatcherProvider);
  }

  /**
   * The parameter called dispatcher receives the value of defaultDispatcherProvider when the call
   * comes from get().
   */
  public static SearchEnabledConfigProviderImpl newInstance(Store<GlobalAppState> store,
      Configuration configuration, CoroutineDispatcher dispatcher) {
    return new SearchEnabledConfigProviderImpl(store, configuration, dispatcher);
  }
}

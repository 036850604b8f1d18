/*
 * Supplies SearchEnabledConfigProviderImpl instances to Dagger from three providers: the global
 * app state store, the configuration and a default-qualified dispatcher. create() and the
 * constructor store the providers. get() resolves them and passes the values to newInstance().
 */
package com.eldalix.app.nativesearch.data.repo;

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
 * The recorded scope is Singleton, yet get() constructs anew each time, so a single instance
 * relies on whatever holds this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.eldalix.app.common.di.DefaultDispatcher")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class SearchEnabledConfigProviderImpl_Factory implements Factory<SearchEnabledConfigProviderImpl> {
  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<Configuration> configurationProvider;

  // Must be bound under the DefaultDispatcher qualifier, as recorded in the annotation above the
  // class.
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
    // Resolves store, configuration and dispatcher in that order, matching the constructor's
    // parameter order.
    return newInstance(storeProvider.get(), configurationProvider.get(), defaultDispatcherProvider.get());
  }

  public static SearchEnabledConfigProviderImpl_Factory create(
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<Configuration> configurationProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    // Equivalent to calling the constructor with the same three providers.
    return new SearchEnabledConfigProviderImpl_Factory(storeProvider, configurationProvider, defaultDispatcherProvider);
  }

  public static SearchEnabledConfigProviderImpl newInstance(Store<GlobalAppState> store,
      Configuration configuration, CoroutineDispatcher defaultDispatcher) {
    // Direct construction from ready values, with no provider lookups.
    return new SearchEnabledConfigProviderImpl(store, configuration, defaultDispatcher);
  }
}

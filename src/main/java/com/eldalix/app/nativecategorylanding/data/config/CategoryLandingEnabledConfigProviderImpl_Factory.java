/*
 * Builds CategoryLandingEnabledConfigProviderImpl for Dagger from the global app store, the app
 * Configuration and the dispatcher bound under the DefaultDispatcher qualifier. create wraps the
 * three providers without resolving them. Each get() call resolves them and passes the values to
 * newInstance, which calls the constructor.
 */
package com.eldalix.app.nativecategorylanding.data.config;

import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.statemanagement.GlobalAppState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata("com.eldalix.app.common.di.DefaultDispatcher")
@DaggerGenerated
public final class CategoryLandingEnabledConfigProviderImpl_Factory implements Factory<CategoryLandingEnabledConfigProviderImpl> {
  /**
   * Providers are held unresolved, so nothing is looked up until get() runs.
   */
  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public CategoryLandingEnabledConfigProviderImpl_Factory(
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<Configuration> configurationProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.storeProvider = storeProvider;
    this.configurationProvider = configurationProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  /**
   * Resolves all three providers on every call and returns a new instance; an exception from any
   * provider propagates before the constructor runs.
   */
  @Override
  public CategoryLandingEnabledConfigProviderImpl get() {
    return newInstance(storeProvider.get(), configurationProvider.get(), defaultDispatcherProvider.get());
  }

  public static CategoryLandingEnabledConfigProviderImpl_Factory create(
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<Configuration> configurationProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new CategoryLandingEnabledConfigProviderImpl_Factory(storeProvider, configurationProvider, defaultDispatcherProvider);
  }

  /**
   * Calls the constructor directly, skipping the providers, so a caller can supply the three
   * dependencies itself.
   */
  public static CategoryLandingEnabledConfigProviderImpl newInstance(
      Store<GlobalAppState> store, Configuration configuration,
      CoroutineDispatcher defaultDispatcher) {
    return new CategoryLandingEnabledConfigProviderImpl(store, configuration, defaultDispatcher);
  }
}

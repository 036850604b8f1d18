/*
 * Builds ProductDetailLandingConfigProviderImpl for Dagger from three injected providers: the
 * global app state store, the configuration and a coroutine dispatcher. The graph calls create
 * once with the providers, then calls get() each time it needs an instance. get() resolves all
 * three providers at that moment and passes them to newInstance, which only calls the constructor.
 * newInstance also lets callers build the class directly from ready values.
 */
package com.eldalix.app.productdetaillanding.data;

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
public final class ProductDetailLandingConfigProviderImpl_Factory implements Factory<ProductDetailLandingConfigProviderImpl> {
  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public ProductDetailLandingConfigProviderImpl_Factory(Provider<Store<GlobalAppState>> storeProvider,
      Provider<Configuration> configurationProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.storeProvider = storeProvider;
    this.configurationProvider = configurationProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public ProductDetailLandingConfigProviderImpl get() {
    // Arguments follow constructor order: store, configuration, dispatcher.
    return newInstance(storeProvider.get(), configurationProvider.get(), defaultDispatcherProvider.get());
  }

  public static ProductDetailLandingConfigProviderImpl_Factory create(
      Provider<Store<GlobalAppState>> storeProvider, Provider<Configuration> configurationProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new ProductDetailLandingConfigProviderImpl_Factory(storeProvider, configurationProvider, defaultDispatcherProvider);
  }

  public static ProductDetailLandingConfigProviderImpl newInstance(Store<GlobalAppState> store,
      Configuration configuration, CoroutineDispatcher defaultDispatcher) {
    return new ProductDetailLandingConfigProviderImpl(store, configuration, defaultDispatcher);
  }
}

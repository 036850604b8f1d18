/*
 * Dagger factory for ShopAppConfigRepositoryImpl, built from an AppConfigRepository, the global
 * app state store and a coroutine dispatcher. create() keeps one provider per dependency, and
 * get() resolves all three each time. newInstance() then calls the constructor with the
 * repository, the store and the dispatcher, in that order. The scope metadata is empty, so the
 * component does not cache the result and each get() yields a new repository.
 */
package com.eldalix.app.android.data.appconfig;

import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.statemanagement.GlobalAppState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata("com.eldalix.app.android.di.DefaultDispatcher")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ShopAppConfigRepositoryImpl_Factory implements Factory<ShopAppConfigRepositoryImpl> {
  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  // GlobalAppState is part of the binding key. A Store bound for another state type would not be
  // injected here.
  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public ShopAppConfigRepositoryImpl_Factory(
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.storeProvider = storeProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public ShopAppConfigRepositoryImpl get() {
    return newInstance(appConfigRepositoryProvider.get(), storeProvider.get(), defaultDispatcherProvider.get());
  }

  public static ShopAppConfigRepositoryImpl_Factory create(
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new ShopAppConfigRepositoryImpl_Factory(appConfigRepositoryProvider, storeProvider, defaultDispatcherProvider);
  }

  public static ShopAppConfigRepositoryImpl newInstance(
      AppConfigRepository appConfigRepository, Store<GlobalAppState> store,
      CoroutineDispatcher defaultDispatcher) {
    return new ShopAppConfigRepositoryImpl(appConfigRepository, store, defaultDispatcher);
  }
}

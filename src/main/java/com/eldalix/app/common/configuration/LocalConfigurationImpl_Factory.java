/*
 * Dagger factory for LocalConfigurationImpl, built from the application Context, the global app
 * state Store and a CoroutineDispatcher. Two qualifiers apply: the Context is the Hilt application
 * context, and the dispatcher is the one bound under DefaultDispatcher, so an unqualified
 * dispatcher binding is not what arrives here. Each get() resolves all three providers and builds
 * a new object, and Singleton reuse is left to the owning component.
 */
package com.eldalix.app.common.configuration;

import android.content.Context;

import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.statemanagement.GlobalAppState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "dagger.hilt.android.qualifiers.ApplicationContext",
    "com.eldalix.app.common.di.DefaultDispatcher"
})
@DaggerGenerated
public final class LocalConfigurationImpl_Factory implements Factory<LocalConfigurationImpl> {
  private final Provider<Context> appContextProvider;

  private final Provider<Store<GlobalAppState>> storeProvider;

  // The class metadata qualifies this as DefaultDispatcher, and its value goes unchanged to the
  // constructor.
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public LocalConfigurationImpl_Factory(Provider<Context> appContextProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.appContextProvider = appContextProvider;
    this.storeProvider = storeProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public LocalConfigurationImpl get() {
    // The argument order must match newInstance: context, then store, then dispatcher.
    return newInstance(appContextProvider.get(), storeProvider.get(), defaultDispatcherProvider.get());
  }

  public static LocalConfigurationImpl_Factory create(Provider<Context> appContextProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new LocalConfigurationImpl_Factory(appContextProvider, storeProvider, defaultDispatcherProvider);
  }

  public static LocalConfigurationImpl newInstance(Context appContext,
      Store<GlobalAppState> store, CoroutineDispatcher defaultDispatcher) {
    return new LocalConfigurationImpl(appContext, store, defaultDispatcher);
  }
}

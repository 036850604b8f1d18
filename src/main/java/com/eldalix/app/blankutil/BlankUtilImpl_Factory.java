/*
 * Dagger factory that builds BlankUtilImpl from nine injected dependencies. The constructor only
 * stores one Provider per dependency, and nothing is resolved until get() runs. get() pulls a
 * value from each provider in a fixed order and hands them to newInstance, the single place that
 * calls the BlankUtilImpl constructor. create() is the static entry point that builds the factory
 * from its providers. The annotations record metadata for the component: a Singleton scope, and
 * the ApplicationContext and MainDispatcher qualifiers on two of the inputs.
 */
package com.eldalix.app.blankutil;

import android.content.Context;

import com.eldalix.app.blankutil.config.BlankUtilConfigProvider;
import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.ui.util.CookieUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The Singleton scope is only recorded here. get() itself constructs a new BlankUtilImpl on every
 * call, so sharing one instance depends on the caller caching it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "dagger.hilt.android.qualifiers.ApplicationContext",
    "com.eldalix.app.common.di.MainDispatcher"
})
@DaggerGenerated
public final class BlankUtilImpl_Factory implements Factory<BlankUtilImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<BlankUtilConfigProvider> blankUtilConfigProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  // The same Store<GlobalAppState> type is also injected into the navigation and config-provider
  // factories.
  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<BlankUtilNavigation> blankUtilNavigationProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<CookieUtil> cookieUtilProvider;

  public BlankUtilImpl_Factory(Provider<Context> contextProvider,
      Provider<BlankUtilConfigProvider> blankUtilConfigProvider, Provider<Logger> loggerProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<BlankUtilNavigation> blankUtilNavigationProvider,
      Provider<Configuration> configurationProvider, Provider<CookieUtil> cookieUtilProvider) {
    this.contextProvider = contextProvider;
    this.blankUtilConfigProvider = blankUtilConfigProvider;
    this.loggerProvider = loggerProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.storeProvider = storeProvider;
    this.blankUtilNavigationProvider = blankUtilNavigationProvider;
    this.configurationProvider = configurationProvider;
    this.cookieUtilProvider = cookieUtilProvider;
  }

  @Override
  public BlankUtilImpl get() {
    // The argument order must match newInstance and the BlankUtilImpl constructor. Providers are
    // queried left to right, so one that throws aborts the build before the later ones are asked.
    return newInstance(contextProvider.get(), blankUtilConfigProvider.get(), loggerProvider.get(), mainDispatcherProvider.get(), dataStorePrefManagerProvider.get(), storeProvider.get(), blankUtilNavigationProvider.get(), configurationProvider.get(), cookieUtilProvider.get());
  }

  public static BlankUtilImpl_Factory create(Provider<Context> contextProvider,
      Provider<BlankUtilConfigProvider> blankUtilConfigProvider, Provider<Logger> loggerProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<BlankUtilNavigation> blankUtilNavigationProvider,
      Provider<Configuration> configurationProvider, Provider<CookieUtil> cookieUtilProvider) {
    return new BlankUtilImpl_Factory(contextProvider, blankUtilConfigProvider, loggerProvider, mainDispatcherProvider, dataStorePrefManagerProvider, storeProvider, blankUtilNavigationProvider, configurationProvider, cookieUtilProvider);
  }

  public static BlankUtilImpl newInstance(Context context,
      BlankUtilConfigProvider blankUtilConfigProvider, Logger logger,
      CoroutineDispatcher mainDispatcher, DataStorePrefManager dataStorePrefManager,
      Store<GlobalAppState> store, BlankUtilNavigation blankUtilNavigation,
      Configuration configuration, CookieUtil cookieUtil) {
    // Static, so code that already holds all nine dependencies can build BlankUtilImpl without a
    // factory or providers.
    return new BlankUtilImpl(context, blankUtilConfigProvider, logger, mainDispatcher, dataStorePrefManager, store, blankUtilNavigation, configuration, cookieUtil);
  }
}

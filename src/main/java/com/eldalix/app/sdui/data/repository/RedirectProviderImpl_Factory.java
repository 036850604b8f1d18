/*
 * Builds RedirectProviderImpl for Dagger from the global app-state Store, a Configuration, a
 * kotlinx Json, a coroutine dispatcher and a LocaleUtil. get() resolves the five providers and
 * forwards the values in constructor order to newInstance; the factory caches nothing, so the
 * Singleton scope has to be applied by whatever wraps it.
 */
package com.eldalix.app.sdui.data.repository;

import com.eldalix.app.common.util.LocaleUtil;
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
 * DefaultDispatcher qualifies the CoroutineDispatcher dependency, so it is satisfied only by a
 * dispatcher bound under that qualifier, not by an unqualified one.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.eldalix.app.common.di.DefaultDispatcher")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class RedirectProviderImpl_Factory implements Factory<RedirectProviderImpl> {
  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<LocaleUtil> localeUtilProvider;

  public RedirectProviderImpl_Factory(Provider<Store<GlobalAppState>> storeProvider,
      Provider<Configuration> configurationProvider, Provider<Json> jsonProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<LocaleUtil> localeUtilProvider) {
    this.storeProvider = storeProvider;
    this.configurationProvider = configurationProvider;
    this.jsonProvider = jsonProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.localeUtilProvider = localeUtilProvider;
  }

  @Override
  public RedirectProviderImpl get() {
    // All five parameter types differ, so a mismatch between this order and the constructor's
    // fails compilation rather than binding a wrong value.
    return newInstance(storeProvider.get(), configurationProvider.get(), jsonProvider.get(), defaultDispatcherProvider.get(), localeUtilProvider.get());
  }

  public static RedirectProviderImpl_Factory create(Provider<Store<GlobalAppState>> storeProvider,
      Provider<Configuration> configurationProvider, Provider<Json> jsonProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<LocaleUtil> localeUtilProvider) {
    return new RedirectProviderImpl_Factory(storeProvider, configurationProvider, jsonProvider, defaultDispatcherProvider, localeUtilProvider);
  }

  // Direct construction path that skips the providers, for callers that already hold the five
  // values.
  public static RedirectProviderImpl newInstance(Store<GlobalAppState> store,
      Configuration configuration, Json json, CoroutineDispatcher defaultDispatcher,
      LocaleUtil localeUtil) {
    return new RedirectProviderImpl(store, configuration, json, defaultDispatcher, localeUtil);
  }
}

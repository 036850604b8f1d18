/*
 * Dagger factory that builds GrsFeatureFlagImpl from five providers: the global app state store,
 * configuration, a JSON instance, locale utilities and a coroutine dispatcher. The metadata marks
 * the binding as singleton-scoped. The factory itself creates a new object on every get(), and the
 * single shared instance comes from the component caching that result. GrsModule binds this one
 * implementation to four interfaces, so its scope decides whether those interfaces share one
 * object.
 */
package com.eldalix.app.grs.config;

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

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.eldalix.app.common.di.DefaultDispatcher")
@DaggerGenerated
public final class GrsFeatureFlagImpl_Factory implements Factory<GrsFeatureFlagImpl> {
  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<LocaleUtil> localeUtilProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public GrsFeatureFlagImpl_Factory(Provider<Store<GlobalAppState>> storeProvider,
      Provider<Configuration> configurationProvider, Provider<Json> jsonProvider,
      Provider<LocaleUtil> localeUtilProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.storeProvider = storeProvider;
    this.configurationProvider = configurationProvider;
    this.jsonProvider = jsonProvider;
    this.localeUtilProvider = localeUtilProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  /**
   * Resolves all five providers in parameter order on each call, so any provider that creates
   * objects is invoked again each time; nothing is cached here.
   */
  @Override
  public GrsFeatureFlagImpl get() {
    return newInstance(storeProvider.get(), configurationProvider.get(), jsonProvider.get(), localeUtilProvider.get(), defaultDispatcherProvider.get());
  }

  public static GrsFeatureFlagImpl_Factory create(Provider<Store<GlobalAppState>> storeProvider,
      Provider<Configuration> configurationProvider, Provider<Json> jsonProvider,
      Provider<LocaleUtil> localeUtilProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new GrsFeatureFlagImpl_Factory(storeProvider, configurationProvider, jsonProvider, localeUtilProvider, defaultDispatcherProvider);
  }

  /**
   * Builds the object directly from ready values, with no providers involved; get() routes through
   * this so both paths build it the same way.
   */
  public static GrsFeatureFlagImpl newInstance(Store<GlobalAppState> store,
      Configuration configuration, Json json, LocaleUtil localeUtil,
      CoroutineDispatcher defaultDispatcher) {
    return new GrsFeatureFlagImpl(store, configuration, json, localeUtil, defaultDispatcher);
  }
}

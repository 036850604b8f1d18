/*
 * Supplies AuthConfigProviderImpl objects from six Providers: configuration, the GlobalAppState
 * store, a kotlinx Json, the OnRefreshResetObserverFactory, a logger and the
 * OAuthWebTokenConfigProvider. create wraps the providers in a factory. get resolves each provider
 * and passes the values to newInstance, which calls the constructor directly, so newInstance also
 * works with values already in hand. The factory keeps no built object, so every get call yields a
 * new AuthConfigProviderImpl.
 */
package com.eldalix.app.auth.config;

import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.statemanagement.GlobalAppState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

/**
 * Singleton scope is only recorded here as metadata. This class never caches, so a single shared
 * instance has to come from whatever wraps the factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class AuthConfigProviderImpl_Factory implements Factory<AuthConfigProviderImpl> {
  // Dependencies are held as Providers, not values, so each one is resolved when get runs rather
  // than when the factory is built.
  private final Provider<Configuration> configurationProvider;

  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<OnRefreshResetObserverFactory> onRefreshResetObserverFactoryProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<OAuthWebTokenConfigProvider> oAuthWebTokenConfigurationProvider;

  public AuthConfigProviderImpl_Factory(Provider<Configuration> configurationProvider,
      Provider<Store<GlobalAppState>> storeProvider, Provider<Json> jsonProvider,
      Provider<OnRefreshResetObserverFactory> onRefreshResetObserverFactoryProvider,
      Provider<Logger> loggerProvider,
      Provider<OAuthWebTokenConfigProvider> oAuthWebTokenConfigurationProvider) {
    this.configurationProvider = configurationProvider;
    this.storeProvider = storeProvider;
    this.jsonProvider = jsonProvider;
    this.onRefreshResetObserverFactoryProvider = onRefreshResetObserverFactoryProvider;
    this.loggerProvider = loggerProvider;
    this.oAuthWebTokenConfigurationProvider = oAuthWebTokenConfigurationProvider;
  }

  @Override
  public AuthConfigProviderImpl get() {
    // Provider order here must match the parameter order of newInstance and of the
    // AuthConfigProviderImpl constructor.
    return newInstance(configurationProvider.get(), storeProvider.get(), jsonProvider.get(), onRefreshResetObserverFactoryProvider.get(), loggerProvider.get(), oAuthWebTokenConfigurationProvider.get());
  }

  // Only stores the providers. Nothing is resolved until get is called.
  public static AuthConfigProviderImpl_Factory create(
      Provider<Configuration> configurationProvider,
      Provider<Store<GlobalAppState>> storeProvider, Provider<Json> jsonProvider,
      Provider<OnRefreshResetObserverFactory> onRefreshResetObserverFactoryProvider,
      Provider<Logger> loggerProvider,
      Provider<OAuthWebTokenConfigProvider> oAuthWebTokenConfigurationProvider) {
    return new AuthConfigProviderImpl_Factory(configurationProvider, storeProvider, jsonProvider, onRefreshResetObserverFactoryProvider, loggerProvider, oAuthWebTokenConfigurationProvider);
  }

  public static AuthConfigProviderImpl newInstance(Configuration configuration,
      Store<GlobalAppState> store, Json json,
      OnRefreshResetObserverFactory onRefreshResetObserverFactory, Logger logger,
      OAuthWebTokenConfigProvider oAuthWebTokenConfigProvider) {
    // Bypasses every Provider, so the caller owns the lifetime of the values passed in.
    return new AuthConfigProviderImpl(configuration, store, json, onRefreshResetObserverFactory, logger, oAuthWebTokenConfigProvider);
  }
}

/*
 * Dagger factory that assembles AdButlerRepositoryImpl from eight providers: network client,
 * cache, URI helper, IO dispatcher, JSON codec, logger, BFF layer config and beacon trigger. The
 * constructor and create only store the providers, so nothing is resolved until get(). get()
 * resolves each provider once per call and passes the results to newInstance, which forwards them
 * to the constructor in the same order.
 */
package com.eldalix.app.sdui.bff;

import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.network.interfaces.NetworkClient;
import com.eldalix.app.sdui.bff.cache.AdButlerCache;
import com.eldalix.app.util.network.UriUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.serialization.json.Json;

/**
 * The Singleton scope is recorded but not applied here, since get() constructs a new repository
 * each time; the IoDispatcher qualifier marks which CoroutineDispatcher binding feeds
 * ioDispatcherProvider.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.eldalix.app.common.di.IoDispatcher")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AdButlerRepositoryImpl_Factory implements Factory<AdButlerRepositoryImpl> {
  private final Provider<NetworkClient> networkClientProvider;

  private final Provider<AdButlerCache> adButlerCacheProvider;

  private final Provider<UriUtil> uriUtilProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<Logger> loggerProvider;

  // The same BffLayerConfigProvider, AdButlerCache, UriUtil and AdButlerBeaconTrigger types are
  // also injected into BffLayerRepositoryImpl.
  private final Provider<BffLayerConfigProvider> bffLayerConfigProvider;

  private final Provider<AdButlerBeaconTrigger> adButlerBeaconTriggerProvider;

  public AdButlerRepositoryImpl_Factory(Provider<NetworkClient> networkClientProvider,
      Provider<AdButlerCache> adButlerCacheProvider, Provider<UriUtil> uriUtilProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Json> jsonProvider,
      Provider<Logger> loggerProvider, Provider<BffLayerConfigProvider> bffLayerConfigProvider,
      Provider<AdButlerBeaconTrigger> adButlerBeaconTriggerProvider) {
    this.networkClientProvider = networkClientProvider;
    this.adButlerCacheProvider = adButlerCacheProvider;
    this.uriUtilProvider = uriUtilProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.jsonProvider = jsonProvider;
    this.loggerProvider = loggerProvider;
    this.bffLayerConfigProvider = bffLayerConfigProvider;
    this.adButlerBeaconTriggerProvider = adButlerBeaconTriggerProvider;
  }

  @Override
  public AdButlerRepositoryImpl get() {
    // newInstance passes these positionally to the constructor, so the order here, in create and
    // in newInstance must stay the same as the constructor's parameter list.
    return newInstance(networkClientProvider.get(), adButlerCacheProvider.get(), uriUtilProvider.get(), ioDispatcherProvider.get(), jsonProvider.get(), loggerProvider.get(), bffLayerConfigProvider.get(), adButlerBeaconTriggerProvider.get());
  }

  public static AdButlerRepositoryImpl_Factory create(
      Provider<NetworkClient> networkClientProvider,
      Provider<AdButlerCache> adButlerCacheProvider, Provider<UriUtil> uriUtilProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Json> jsonProvider,
      Provider<Logger> loggerProvider, Provider<BffLayerConfigProvider> bffLayerConfigProvider,
      Provider<AdButlerBeaconTrigger> adButlerBeaconTriggerProvider) {
    return new AdButlerRepositoryImpl_Factory(networkClientProvider, adButlerCacheProvider, uriUtilProvider, ioDispatcherProvider, jsonProvider, loggerProvider, bffLayerConfigProvider, adButlerBeaconTriggerProvider);
  }

  // Builds without providers, for callers holding ready instances; get() supplies the IO-qualified
  // dispatcher in this position.
  public static AdButlerRepositoryImpl newInstance(NetworkClient networkClient,
      AdButlerCache adButlerCache, UriUtil uriUtil, CoroutineDispatcher ioDispatcher, Json json,
      Logger logger, BffLayerConfigProvider bffLayerConfigProvider,
      AdButlerBeaconTrigger adButlerBeaconTrigger) {
    return new AdButlerRepositoryImpl(networkClient, adButlerCache, uriUtil, ioDispatcher, json, logger, bffLayerConfigProvider, adButlerBeaconTrigger);
  }
}

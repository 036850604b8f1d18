/*
 * Dagger factory that builds BffLayerRepositoryImpl from fifteen providers: network, JSON and
 * logging, URI and request-query helpers, layer config and env header config, the IO dispatcher,
 * four caches, locale, the beacon trigger and a DataStore preference manager. The constructor and
 * create only store the providers; get() resolves all fifteen on each call and hands them to
 * newInstance, which passes them positionally to the repository constructor. The Singleton scope
 * and IoDispatcher qualifier annotations record binding details that this class does not enforce
 * itself.
 */
package com.eldalix.app.sdui.bff;

import com.eldalix.app.common.util.LocaleUtil;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.network.interfaces.NetworkClient;
import com.eldalix.app.sdui.bff.cache.AdButlerCache;
import com.eldalix.app.sdui.bff.cache.AdobeProductCache;
import com.eldalix.app.sdui.bff.cache.CriteoCache;
import com.eldalix.app.sdui.bff.cache.CuratedProductCache;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.ui.util.RequestQueryUtil;
import com.eldalix.app.util.bff.BffCostcoEnvHeaderConfig;
import com.eldalix.app.util.network.UriUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.serialization.json.Json;

/**
 * Because get() always constructs a new repository, single-instance reuse relies on whatever wraps
 * this factory; the qualifier names the dispatcher binding read by ioDispatcherProvider.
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
public final class BffLayerRepositoryImpl_Factory implements Factory<BffLayerRepositoryImpl> {
  private final Provider<NetworkClient> networkClientProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<UriUtil> uriUtilProvider;

  // Also injected into AdButlerRepositoryImpl, together with the beacon trigger, URI helper and ad
  // cache, so these types are shared dependencies of the two repositories.
  private final Provider<BffLayerConfigProvider> bffLayerConfigProvider;

  private final Provider<BffCostcoEnvHeaderConfig> bffCostcoEnvHeaderConfigProvider;

  // Resolves the CoroutineDispatcher bound under the IoDispatcher qualifier named in the class
  // metadata.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  // This and the next three cache fields supply the four caches; only this one is also injected
  // into AdButlerRepositoryImpl.
  private final Provider<AdButlerCache> adButlerCacheProvider;

  private final Provider<CuratedProductCache> curatedProductCacheProvider;

  private final Provider<CriteoCache> criteoCacheProvider;

  private final Provider<LocaleUtil> localeUtilProvider;

  private final Provider<AdobeProductCache> adobeProductCacheProvider;

  // The beacon trigger interface declared in this package, with its single suspending method.
  private final Provider<AdButlerBeaconTrigger> adButlerBeaconTriggerProvider;

  private final Provider<RequestQueryUtil> requestQueryUtilProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  // Only stores the providers; no dependency is created until get() runs.
  public BffLayerRepositoryImpl_Factory(Provider<NetworkClient> networkClientProvider,
      Provider<Json> jsonProvider, Provider<Logger> loggerProvider,
      Provider<UriUtil> uriUtilProvider, Provider<BffLayerConfigProvider> bffLayerConfigProvider,
      Provider<BffCostcoEnvHeaderConfig> bffCostcoEnvHeaderConfigProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<AdButlerCache> adButlerCacheProvider,
      Provider<CuratedProductCache> curatedProductCacheProvider,
      Provider<CriteoCache> criteoCacheProvider, Provider<LocaleUtil> localeUtilProvider,
      Provider<AdobeProductCache> adobeProductCacheProvider,
      Provider<AdButlerBeaconTrigger> adButlerBeaconTriggerProvider,
      Provider<RequestQueryUtil> requestQueryUtilProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider) {
    this.networkClientProvider = networkClientProvider;
    this.jsonProvider = jsonProvider;
    this.loggerProvider = loggerProvider;
    this.uriUtilProvider = uriUtilProvider;
    this.bffLayerConfigProvider = bffLayerConfigProvider;
    this.bffCostcoEnvHeaderConfigProvider = bffCostcoEnvHeaderConfigProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.adButlerCacheProvider = adButlerCacheProvider;
    this.curatedProductCacheProvider = curatedProductCacheProvider;
    this.criteoCacheProvider = criteoCacheProvider;
    this.localeUtilProvider = localeUtilProvider;
    this.adobeProductCacheProvider = adobeProductCacheProvider;
    this.adButlerBeaconTriggerProvider = adButlerBeaconTriggerProvider;
    this.requestQueryUtilProvider = requestQueryUtilProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
  }

  @Override
  public BffLayerRepositoryImpl get() {
    // Resolves every provider in constructor order on each call, so each dependency is obtained
    // fresh unless its own binding is scoped.
    return newInstance(networkClientProvider.get(), jsonProvider.get(), loggerProvider.get(), uriUtilProvider.get(), bffLayerConfigProvider.get(), bffCostcoEnvHeaderConfigProvider.get(), ioDispatcherProvider.get(), adButlerCacheProvider.get(), curatedProductCacheProvider.get(), criteoCacheProvider.get(), localeUtilProvider.get(), adobeProductCacheProvider.get(), adButlerBeaconTriggerProvider.get(), requestQueryUtilProvider.get(), dataStorePrefManagerProvider.get());
  }

  // Static entry point that wraps the fifteen providers without resolving any of them.
  public static BffLayerRepositoryImpl_Factory create(
      Provider<NetworkClient> networkClientProvider, Provider<Json> jsonProvider,
      Provider<Logger> loggerProvider, Provider<UriUtil> uriUtilProvider,
      Provider<BffLayerConfigProvider> bffLayerConfigProvider,
      Provider<BffCostcoEnvHeaderConfig> bffCostcoEnvHeaderConfigProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<AdButlerCache> adButlerCacheProvider,
      Provider<CuratedProductCache> curatedProductCacheProvider,
      Provider<CriteoCache> criteoCacheProvider, Provider<LocaleUtil> localeUtilProvider,
      Provider<AdobeProductCache> adobeProductCacheProvider,
      Provider<AdButlerBeaconTrigger> adButlerBeaconTriggerProvider,
      Provider<RequestQueryUtil> requestQueryUtilProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider) {
    return new BffLayerRepositoryImpl_Factory(networkClientProvider, jsonProvider, loggerProvider, uriUtilProvider, bffLayerConfigProvider, bffCostcoEnvHeaderConfigProvider, ioDispatcherProvider, adButlerCacheProvider, curatedProductCacheProvider, criteoCacheProvider, localeUtilProvider, adobeProductCacheProvider, adButlerBeaconTriggerProvider, requestQueryUtilProvider, dataStorePrefManagerProvider);
  }

  // Passes values positionally to the constructor, so this parameter order must stay identical to
  // the constructor's and to the order get() uses.
  public static BffLayerRepositoryImpl newInstance(NetworkClient networkClient, Json json,
      Logger logger, UriUtil uriUtil, BffLayerConfigProvider bffLayerConfigProvider,
      BffCostcoEnvHeaderConfig bffCostcoEnvHeaderConfig, CoroutineDispatcher ioDispatcher,
      AdButlerCache adButlerCache, CuratedProductCache curatedProductCache,
      CriteoCache criteoCache, LocaleUtil localeUtil, AdobeProductCache adobeProductCache,
      AdButlerBeaconTrigger adButlerBeaconTrigger, RequestQueryUtil requestQueryUtil,
      DataStorePrefManager dataStorePrefManager) {
    return new BffLayerRepositoryImpl(networkClient, json, logger, uriUtil, bffLayerConfigProvider, bffCostcoEnvHeaderConfig, ioDispatcher, adButlerCache, curatedProductCache, criteoCache, localeUtil, adobeProductCache, adButlerBeaconTrigger, requestQueryUtil, dataStorePrefManager);
  }
}

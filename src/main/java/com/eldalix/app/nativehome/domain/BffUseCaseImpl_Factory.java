/*
 * Assembles BffUseCaseImpl from nineteen collaborators: repositories, the domain AdButlerUseCase,
 * several remote-config providers, Json, ad beacon and VAST parsing helpers, locale and cookie
 * utilities, preferences, the global app state store and a logger. Providers arrive through create
 * or the constructor and are resolved only when get() runs, which passes each value to
 * newInstance. The class is unscoped, so each get() resolves all nineteen providers again and
 * returns a new use case.
 */
package com.eldalix.app.nativehome.domain;

import com.eldalix.app.common.util.LocaleUtil;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.nativehome.data.repository.ContentStackRepository;
import com.eldalix.app.nativehome.data.repository.HomeConfigProvider;
import com.eldalix.app.sdui.adobeTarget.AdobeTarget;
import com.eldalix.app.sdui.bff.AdButlerBeaconTrigger;
import com.eldalix.app.sdui.bff.BffLayerRepository;
import com.eldalix.app.sdui.util.VastXMLParser;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.ui.remoteconfig.AppConfigRemoteConfigProvider;
import com.eldalix.app.ui.remoteconfig.BrandFolderCdnRemoteConfigProvider;
import com.eldalix.app.ui.remoteconfig.CategoryLandingRemoteConfigProvider;
import com.eldalix.app.ui.remoteconfig.GrsRemoteConfigProvider;
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider;
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider;
import com.eldalix.app.ui.util.CookieUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BffUseCaseImpl_Factory implements Factory<BffUseCaseImpl> {
  /**
   * Every field here holds a Provider rather than a value, so creating this factory builds none of
   * the nineteen dependencies.
   */
  private final Provider<BffLayerRepository> bffLayerRepositoryProvider;

  private final Provider<ContentStackRepository> contentStackRepositoryProvider;

  /**
   * This is the domain AdButlerUseCase from this class's own package, which
   * HomeModule.DataLayerModule binds to AdButlerUseCaseImpl.
   */
  private final Provider<AdButlerUseCase> adButlerUseCaseProvider;

  /**
   * HomeModule binds both this type and HomeConfigProvider below to HomeConfigProviderImpl, so two
   * fields may resolve to objects of one class.
   */
  private final Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider;

  private final Provider<HomeConfigProvider> homeConfigProvider;

  private final Provider<CategoryLandingRemoteConfigProvider> categoryLandingRemoteConfigProvider;

  private final Provider<AdobeTarget> adobeTargetImplProvider;

  /**
   * The same Json type that AdobeRequestCache and BffRequestCache receive.
   */
  private final Provider<Json> jsonProvider;

  private final Provider<CookieUtil> cookieUtilProvider;

  private final Provider<AdButlerBeaconTrigger> adButlerBeaconTriggerProvider;

  private final Provider<VastXMLParser> vastXMLParserProvider;

  private final Provider<BrandFolderCdnRemoteConfigProvider> brandFolderCdnRemoteConfigProvider;

  private final Provider<LocaleUtil> localeUtilProvider;

  private final Provider<SearchRemoteConfigProvider> searchRemoteConfigProvider;

  private final Provider<GrsRemoteConfigProvider> grsRemoteConfigProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  /**
   * Dagger keys bindings on the full parameterized type, so only a binding for
   * Store<GlobalAppState> satisfies this field, and a Store bound under another type argument
   * would not.
   */
  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<AppConfigRemoteConfigProvider> appConfigRemoteConfigProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * Parameters are positional and must keep the same order in create, get and newInstance. Because
   * all nineteen types are distinct, a swapped pair fails to compile rather than injecting the
   * wrong object.
   */
  public BffUseCaseImpl_Factory(Provider<BffLayerRepository> bffLayerRepositoryProvider,
      Provider<ContentStackRepository> contentStackRepositoryProvider,
      Provider<AdButlerUseCase> adButlerUseCaseProvider,
      Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider,
      Provider<HomeConfigProvider> homeConfigProvider,
      Provider<CategoryLandingRemoteConfigProvider> categoryLandingRemoteConfigProvider,
      Provider<AdobeTarget> adobeTargetImplProvider, Provider<Json> jsonProvider,
      Provider<CookieUtil> cookieUtilProvider,
      Provider<AdButlerBeaconTrigger> adButlerBeaconTriggerProvider,
      Provider<VastXMLParser> vastXMLParserProvider,
      Provider<BrandFolderCdnRemoteConfigProvider> brandFolderCdnRemoteConfigProvider,
      Provider<LocaleUtil> localeUtilProvider, Provider<SearchRemoteConfigProvider> searchRemoteConfigProvider,
      Provider<GrsRemoteConfigProvider> grsRemoteConfigProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<AppConfigRemoteConfigProvider> appConfigRemoteConfigProvider,
      Provider<Logger> loggerProvider) {
    this.bffLayerRepositoryProvider = bffLayerRepositoryProvider;
    this.contentStackRepositoryProvider = contentStackRepositoryProvider;
    this.adButlerUseCaseProvider = adButlerUseCaseProvider;
    this.homeRemoteConfigProvider = homeRemoteConfigProvider;
    this.homeConfigProvider = homeConfigProvider;
    this.categoryLandingRemoteConfigProvider = categoryLandingRemoteConfigProvider;
    this.adobeTargetImplProvider = adobeTargetImplProvider;
    this.jsonProvider = jsonProvider;
    this.cookieUtilProvider = cookieUtilProvider;
    this.adButlerBeaconTriggerProvider = adButlerBeaconTriggerProvider;
    this.vastXMLParserProvider = vastXMLParserProvider;
    this.brandFolderCdnRemoteConfigProvider = brandFolderCdnRemoteConfigProvider;
    this.localeUtilProvider = localeUtilProvider;
    this.searchRemoteConfigProvider = searchRemoteConfigProvider;
    this.grsRemoteConfigProvider = grsRemoteConfigProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.storeProvider = storeProvider;
    this.appConfigRemoteConfigProvider = appConfigRemoteConfigProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public BffUseCaseImpl get() {
    // Providers are resolved left to right in constructor order. An exception from any one stops
    // construction before the use case exists, so no partly built object is returned.
    return newInstance(bffLayerRepositoryProvider.get(), contentStackRepositoryProvider.get(), adButlerUseCaseProvider.get(), homeRemoteConfigProvider.get(), homeConfigProvider.get(), categoryLandingRemoteConfigProvider.get(), adobeTargetImplProvider.get(), jsonProvider.get(), cookieUtilProvider.get(), adButlerBeaconTriggerProvider.get(), vastXMLParserProvider.get(), brandFolderCdnRemoteConfigProvider.get(), localeUtilProvider.get(), searchRemoteConfigProvider.get(), grsRemoteConfigProvider.get(), dataStorePrefManagerProvider.get(), storeProvider.get(), appConfigRemoteConfigProvider.get(), loggerProvider.get());
  }

  /**
   * Entry point the component calls. It only stores the providers and resolves nothing.
   */
  public static BffUseCaseImpl_Factory create(
      Provider<BffLayerRepository> bffLayerRepositoryProvider,
      Provider<ContentStackRepository> contentStackRepositoryProvider,
      Provider<AdButlerUseCase> adButlerUseCaseProvider,
      Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider,
      Provider<HomeConfigProvider> homeConfigProvider,
      Provider<CategoryLandingRemoteConfigProvider> categoryLandingRemoteConfigProvider,
      Provider<AdobeTarget> adobeTargetImplProvider, Provider<Json> jsonProvider,
      Provider<CookieUtil> cookieUtilProvider,
      Provider<AdButlerBeaconTrigger> adButlerBeaconTriggerProvider,
      Provider<VastXMLParser> vastXMLParserProvider,
      Provider<BrandFolderCdnRemoteConfigProvider> brandFolderCdnRemoteConfigProvider,
      Provider<LocaleUtil> localeUtilProvider, Provider<SearchRemoteConfigProvider> searchRemoteConfigProvider,
      Provider<GrsRemoteConfigProvider> grsRemoteConfigProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<AppConfigRemoteConfigProvider> appConfigRemoteConfigProvider,
      Provider<Logger> loggerProvider) {
    return new BffUseCaseImpl_Factory(bffLayerRepositoryProvider, contentStackRepositoryProvider, adButlerUseCaseProvider, homeRemoteConfigProvider, homeConfigProvider, categoryLandingRemoteConfigProvider, adobeTargetImplProvider, jsonProvider, cookieUtilProvider, adButlerBeaconTriggerProvider, vastXMLParserProvider, brandFolderCdnRemoteConfigProvider, localeUtilProvider, searchRemoteConfigProvider, grsRemoteConfigProvider, dataStorePrefManagerProvider, storeProvider, appConfigRemoteConfigProvider, loggerProvider);
  }

  /**
   * Direct construction path. It performs no null checks, so any null passed in reaches
   * BffUseCaseImpl unchanged.
   */
  public static BffUseCaseImpl newInstance(BffLayerRepository bffLayerRepository,
      ContentStackRepository contentStackRepository, AdButlerUseCase adButlerUseCase,
      HomeRemoteConfigProvider homeRemoteConfigProvider,
      HomeConfigProvider homeConfigProvider,
      CategoryLandingRemoteConfigProvider categoryLandingRemoteConfigProvider,
      AdobeTarget adobeTargetImpl, Json json, CookieUtil cookieUtil,
      AdButlerBeaconTrigger adButlerBeaconTrigger, VastXMLParser vastXMLParser,
      BrandFolderCdnRemoteConfigProvider brandFolderCdnRemoteConfigProvider,
      LocaleUtil localeUtil, SearchRemoteConfigProvider searchRemoteConfigProvider, GrsRemoteConfigProvider grsRemoteConfigProvider,
      DataStorePrefManager dataStorePrefManager,
      Store<GlobalAppState> store,
      AppConfigRemoteConfigProvider appConfigRemoteConfigProvider, Logger logger) {
    // Argument order mirrors the BffUseCaseImpl constructor, and with nineteen distinct types a
    // mismatch shows up as a compile error.
    return new BffUseCaseImpl(bffLayerRepository, contentStackRepository, adButlerUseCase, homeRemoteConfigProvider, homeConfigProvider, categoryLandingRemoteConfigProvider, adobeTargetImpl, json, cookieUtil, adButlerBeaconTrigger, vastXMLParser, brandFolderCdnRemoteConfigProvider, localeUtil, searchRemoteConfigProvider, grsRemoteConfigProvider, dataStorePrefManager, store, appConfigRemoteConfigProvider, logger);
  }
}

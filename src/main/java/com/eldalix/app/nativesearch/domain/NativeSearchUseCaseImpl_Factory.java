/*
 * Builds a NativeSearchUseCaseImpl from twenty-four provided dependencies, among them a
 * BffUseCase, the search repository, several caches and remote-config providers, and an
 * IO-qualified coroutine dispatcher. get() resolves every provider in field order and hands the
 * values to newInstance, which calls the constructor; create and the constructor only store
 * providers. Nothing is cached and the scope metadata is empty, so every get() yields a new use
 * case. Whether the caches, store and other dependencies are shared across those instances depends
 * on their own bindings.
 */
package com.eldalix.app.nativesearch.domain;

import com.eldalix.app.common.util.LocaleUtil;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.featurehelper.nativecategorylanding.util.NativeCategoryLandingHelperUtil;
import com.eldalix.app.nativesearch.data.repo.SearchRepository;
import com.eldalix.app.nativesearch.util.MaxHeightRowUtil;
import com.eldalix.app.sdui.adobeTarget.AdobeTarget;
import com.eldalix.app.sdui.contentstack.cache.AnnouncementBannerCache;
import com.eldalix.app.sdui.contentstack.cache.AppHeaderScaffoldCache;
import com.eldalix.app.sdui.contentstack.cache.SearchPageCache;
import com.eldalix.app.sdui.contentstack.cache.SearchRulesCache;
import com.eldalix.app.sdui.contentstack.model.common.repository.ContentstackRepository;
import com.eldalix.app.sdui.contentstack.model.warehouseconfig.WarehouseConfigHandler;
import com.eldalix.app.sdui.crosslink.CrossLinkHelper;
import com.eldalix.app.sdui.util.VastXMLParser;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.ui.remoteconfig.BrandFolderCdnRemoteConfigProvider;
import com.eldalix.app.ui.remoteconfig.CriteoRemoteConfigProvider;
import com.eldalix.app.ui.remoteconfig.GrsRemoteConfigProvider;
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider;
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider;
import com.eldalix.app.ui.util.CookieUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * IoDispatcher appears in the qualifier metadata because the CoroutineDispatcher dependency
 * carries that qualifier. The graph must bind a dispatcher under it; an unqualified
 * CoroutineDispatcher binding does not satisfy ioDispatcherProvider.
 */
@ScopeMetadata
@QualifierMetadata({
    "com.eldalix.app.common.di.IoDispatcher"
})
@DaggerGenerated
public final class NativeSearchUseCaseImpl_Factory implements Factory<NativeSearchUseCaseImpl> {
  // Asks for the BffUseCase type rather than the BffUseCaseImpl that BffUseCaseImpl_Factory
  // builds, so which object arrives here depends on how the graph binds BffUseCase.
  private final Provider<BffUseCase> bffUseCaseProvider;

  private final Provider<SearchRepository> repositoryProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider;

  private final Provider<SearchRemoteConfigProvider> searchRemoteConfigProvider;

  private final Provider<GrsRemoteConfigProvider> grsRemoteConfigProvider;

  private final Provider<BrandFolderCdnRemoteConfigProvider> brandFolderCdnRemoteConfigProvider;

  // The announcement banner, search page and search rules caches come from three separate
  // providers. They are resolved anew on each get(), so use cases see one shared cache only when
  // that cache's binding is scoped.
  private final Provider<AnnouncementBannerCache> announcementBannerCacheProvider;

  private final Provider<SearchPageCache> searchPageCacheProvider;

  private final Provider<SearchRulesCache> searchRulesCacheProvider;

  // Same Store<GlobalAppState> key as in BffUseCaseImpl_Factory, so both use cases draw their
  // store from one binding, and they share one instance if that binding is scoped.
  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<CookieUtil> cookieUtilProvider;

  // Typed to AdobeTarget while BffUseCaseImpl_Factory asks for AdobeTargetImpl; these are distinct
  // keys, and each is resolved through its own binding.
  private final Provider<AdobeTarget> adobeTargetProvider;

  private final Provider<MaxHeightRowUtil> maxHeightRowUtilProvider;

  private final Provider<ContentstackRepository> contentstackRepositoryProvider;

  // The Criteo config here, like the home, search, grs and brand-folder config above, is also
  // taken by BffUseCaseImpl_Factory, so both use cases read the same remote-config bindings.
  private final Provider<CriteoRemoteConfigProvider> criteoConfigProvider;

  private final Provider<LocaleUtil> localeUtilProvider;

  // The dispatcher is passed to the constructor unchanged, so where work dispatched on it runs is
  // decided by the binding behind the IoDispatcher qualifier.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<NativeCategoryLandingHelperUtil> nativeCategoryLandingHelperUtilProvider;

  private final Provider<WarehouseConfigHandler> warehouseConfigHandlerProvider;

  private final Provider<CrossLinkHelper> crossLinkHelperProvider;

  private final Provider<VastXMLParser> vastParserProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<AppHeaderScaffoldCache> appHeaderScaffoldCacheProvider;

  // Stores the twenty-four providers without calling any of them; resolution waits for get(), so
  // constructing the factory instantiates none of the search dependencies.
  public NativeSearchUseCaseImpl_Factory(Provider<BffUseCase> bffUseCaseProvider,
      Provider<SearchRepository> repositoryProvider, Provider<Logger> loggerProvider,
      Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider,
      Provider<SearchRemoteConfigProvider> searchRemoteConfigProvider,
      Provider<GrsRemoteConfigProvider> grsRemoteConfigProvider,
      Provider<BrandFolderCdnRemoteConfigProvider> brandFolderCdnRemoteConfigProvider,
      Provider<AnnouncementBannerCache> announcementBannerCacheProvider,
      Provider<SearchPageCache> searchPageCacheProvider,
      Provider<SearchRulesCache> searchRulesCacheProvider,
      Provider<Store<GlobalAppState>> storeProvider, Provider<CookieUtil> cookieUtilProvider,
      Provider<AdobeTarget> adobeTargetProvider,
      Provider<MaxHeightRowUtil> maxHeightRowUtilProvider,
      Provider<ContentstackRepository> contentstackRepositoryProvider,
      Provider<CriteoRemoteConfigProvider> criteoConfigProvider,
      Provider<LocaleUtil> localeUtilProvider, Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<NativeCategoryLandingHelperUtil> nativeCategoryLandingHelperUtilProvider,
      Provider<WarehouseConfigHandler> warehouseConfigHandlerProvider,
      Provider<CrossLinkHelper> crossLinkHelperProvider,
      Provider<VastXMLParser> vastParserProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<AppHeaderScaffoldCache> appHeaderScaffoldCacheProvider) {
    this.bffUseCaseProvider = bffUseCaseProvider;
    this.repositoryProvider = repositoryProvider;
    this.loggerProvider = loggerProvider;
    this.homeRemoteConfigProvider = homeRemoteConfigProvider;
    this.searchRemoteConfigProvider = searchRemoteConfigProvider;
    this.grsRemoteConfigProvider = grsRemoteConfigProvider;
    this.brandFolderCdnRemoteConfigProvider = brandFolderCdnRemoteConfigProvider;
    this.announcementBannerCacheProvider = announcementBannerCacheProvider;
    this.searchPageCacheProvider = searchPageCacheProvider;
    this.searchRulesCacheProvider = searchRulesCacheProvider;
    this.storeProvider = storeProvider;
    this.cookieUtilProvider = cookieUtilProvider;
    this.adobeTargetProvider = adobeTargetProvider;
    this.maxHeightRowUtilProvider = maxHeightRowUtilProvider;
    this.contentstackRepositoryProvider = contentstackRepositoryProvider;
    this.criteoConfigProvider = criteoConfigProvider;
    this.localeUtilProvider = localeUtilProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.nativeCategoryLandingHelperUtilProvider = nativeCategoryLandingHelperUtilProvider;
    this.warehouseConfigHandlerProvider = warehouseConfigHandlerProvider;
    this.crossLinkHelperProvider = crossLinkHelperProvider;
    this.vastParserProvider = vastParserProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.appHeaderScaffoldCacheProvider = appHeaderScaffoldCacheProvider;
  }

  @Override
  public NativeSearchUseCaseImpl get() {
    // Arguments are evaluated left to right, so bffUseCaseProvider is resolved first and
    // appHeaderScaffoldCacheProvider last. When a provider throws, the remaining ones are skipped,
    // the exception reaches the caller and no use case is built. Each call repeats all twenty-four
    // lookups.
    return newInstance(bffUseCaseProvider.get(), repositoryProvider.get(), loggerProvider.get(), homeRemoteConfigProvider.get(), searchRemoteConfigProvider.get(), grsRemoteConfigProvider.get(), brandFolderCdnRemoteConfigProvider.get(), announcementBannerCacheProvider.get(), searchPageCacheProvider.get(), searchRulesCacheProvider.get(), storeProvider.get(), cookieUtilProvider.get(), adobeTargetProvider.get(), maxHeightRowUtilProvider.get(), contentstackRepositoryProvider.get(), criteoConfigProvider.get(), localeUtilProvider.get(), ioDispatcherProvider.get(), nativeCategoryLandingHelperUtilProvider.get(), warehouseConfigHandlerProvider.get(), crossLinkHelperProvider.get(), vastParserProvider.get(), dataStorePrefManagerProvider.get(), appHeaderScaffoldCacheProvider.get());
  }

  // Static entry point mirroring the constructor's parameter order. All twenty-four parameter
  // types differ, so swapping two arguments here or in newInstance is a compile error rather than
  // a silent miswiring.
  public static NativeSearchUseCaseImpl_Factory create(Provider<BffUseCase> bffUseCaseProvider,
      Provider<SearchRepository> repositoryProvider, Provider<Logger> loggerProvider,
      Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider,
      Provider<SearchRemoteConfigProvider> searchRemoteConfigProvider,
      Provider<GrsRemoteConfigProvider> grsRemoteConfigProvider,
      Provider<BrandFolderCdnRemoteConfigProvider> brandFolderCdnRemoteConfigProvider,
      Provider<AnnouncementBannerCache> announcementBannerCacheProvider,
      Provider<SearchPageCache> searchPageCacheProvider,
      Provider<SearchRulesCache> searchRulesCacheProvider,
      Provider<Store<GlobalAppState>> storeProvider, Provider<CookieUtil> cookieUtilProvider,
      Provider<AdobeTarget> adobeTargetProvider,
      Provider<MaxHeightRowUtil> maxHeightRowUtilProvider,
      Provider<ContentstackRepository> contentstackRepositoryProvider,
      Provider<CriteoRemoteConfigProvider> criteoConfigProvider,
      Provider<LocaleUtil> localeUtilProvider, Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<NativeCategoryLandingHelperUtil> nativeCategoryLandingHelperUtilProvider,
      Provider<WarehouseConfigHandler> warehouseConfigHandlerProvider,
      Provider<CrossLinkHelper> crossLinkHelperProvider,
      Provider<VastXMLParser> vastParserProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<AppHeaderScaffoldCache> appHeaderScaffoldCacheProvider) {
    return new NativeSearchUseCaseImpl_Factory(bffUseCaseProvider, repositoryProvider, loggerProvider, homeRemoteConfigProvider, searchRemoteConfigProvider, grsRemoteConfigProvider, brandFolderCdnRemoteConfigProvider, announcementBannerCacheProvider, searchPageCacheProvider, searchRulesCacheProvider, storeProvider, cookieUtilProvider, adobeTargetProvider, maxHeightRowUtilProvider, contentstackRepositoryProvider, criteoConfigProvider, localeUtilProvider, ioDispatcherProvider, nativeCategoryLandingHelperUtilProvider, warehouseConfigHandlerProvider, crossLinkHelperProvider, vastParserProvider, dataStorePrefManagerProvider, appHeaderScaffoldCacheProvider);
  }

  // Builds the use case directly from resolved values, skipping the providers. Nothing here
  // validates the arguments, so a null passed in reaches the NativeSearchUseCaseImpl constructor
  // unchanged.
  public static NativeSearchUseCaseImpl newInstance(BffUseCase bffUseCase,
      SearchRepository repository, Logger logger, HomeRemoteConfigProvider homeRemoteConfigProvider,
      SearchRemoteConfigProvider searchRemoteConfigProvider,
      GrsRemoteConfigProvider grsRemoteConfigProvider,
      BrandFolderCdnRemoteConfigProvider brandFolderCdnRemoteConfigProvider,
      AnnouncementBannerCache announcementBannerCache, SearchPageCache searchPageCache,
      SearchRulesCache searchRulesCache, Store<GlobalAppState> store, CookieUtil cookieUtil,
      AdobeTarget adobeTarget, MaxHeightRowUtil maxHeightRowUtil,
      ContentstackRepository contentstackRepository,
      CriteoRemoteConfigProvider criteoConfigProvider, LocaleUtil localeUtil,
      CoroutineDispatcher ioDispatcher,
      NativeCategoryLandingHelperUtil nativeCategoryLandingHelperUtil,
      WarehouseConfigHandler warehouseConfigHandler, CrossLinkHelper crossLinkHelper,
      VastXMLParser vastXMLParser, DataStorePrefManager dataStorePrefManager,
      AppHeaderScaffoldCache appHeaderScaffoldCache) {
    // To add a dependency, the field list, constructor, create, get and this call must all be
    // extended together in one order, matching the NativeSearchUseCaseImpl constructor.
    return new NativeSearchUseCaseImpl(bffUseCase, repository, logger, homeRemoteConfigProvider, searchRemoteConfigProvider, grsRemoteConfigProvider, brandFolderCdnRemoteConfigProvider, announcementBannerCache, searchPageCache, searchRulesCache, store, cookieUtil, adobeTarget, maxHeightRowUtil, contentstackRepository, criteoConfigProvider, localeUtil, ioDispatcher, nativeCategoryLandingHelperUtil, warehouseConfigHandler, crossLinkHelper, vastXMLParser, dataStorePrefManager, appHeaderScaffoldCache);
  }
}

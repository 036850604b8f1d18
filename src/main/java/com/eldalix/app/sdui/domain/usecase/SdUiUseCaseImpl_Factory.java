/*
 * Assembles SdUiUseCaseImpl for Dagger from nineteen Providers: two use cases, remote-config
 * providers, five caches, a VastXMLParser, a DataStorePrefManager, a Store of GlobalAppState, a
 * Logger and a RedirectConfigProvider. The constructor and create only store the providers, and
 * nothing is resolved until get(). get() asks every provider for a value once and forwards them
 * all, in a fixed order, to newInstance. newInstance calls the SdUiUseCaseImpl constructor with
 * the same positional list and can be used directly when the values are already at hand. Two
 * parameters share the CriteoRemoteConfigProvider type, so only their position keeps them apart.
 */
package com.eldalix.app.sdui.domain.usecase;

import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.sdui.contentstack.cache.AnnouncementBannerCache;
import com.eldalix.app.sdui.contentstack.cache.AppHeaderScaffoldCache;
import com.eldalix.app.sdui.contentstack.cache.ModuleSettingsPageCache;
import com.eldalix.app.sdui.contentstack.cache.SearchRulesCache;
import com.eldalix.app.sdui.contentstack.cache.ZeroSearchPageCache;
import com.eldalix.app.sdui.data.repository.RedirectConfigProvider;
import com.eldalix.app.sdui.util.VastXMLParser;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.ui.remoteconfig.BrandFolderCdnRemoteConfigProvider;
import com.eldalix.app.ui.remoteconfig.CriteoRemoteConfigProvider;
import com.eldalix.app.ui.remoteconfig.GrsRemoteConfigProvider;
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider;
import com.eldalix.app.ui.remoteconfig.PdpRemoteConfigProvider;
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * No scope is recorded, so each get() builds a new SdUiUseCaseImpl. Whether its dependencies are
 * shared depends on their own bindings.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SdUiUseCaseImpl_Factory implements Factory<SdUiUseCaseImpl> {
  // This is the first constructor argument. The fields are kept in the same order as the
  // SdUiUseCaseImpl parameters, so get() can pass them straight through.
  private final Provider<ContentStackUseCase> contentStackUseCaseProvider;

  private final Provider<BffUseCase> bffUseCaseProvider;

  private final Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider;

  private final Provider<PdpRemoteConfigProvider> pdpRemoteConfigProvider;

  // This is the fifth argument and the first of two CriteoRemoteConfigProvider slots; the other is
  // criteoConfigProvider, the nineteenth. Both may be bound to the same object, but the factory
  // resolves each one separately, so get() calls two providers for this type.
  private final Provider<CriteoRemoteConfigProvider> criteoRemoteConfigProvider;

  private final Provider<BrandFolderCdnRemoteConfigProvider> brandFolderCdnRemoteConfigProvider;

  private final Provider<VastXMLParser> vastParserProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<SearchRemoteConfigProvider> searchRemoteConfigProvider;

  private final Provider<GrsRemoteConfigProvider> grsRemoteConfigProvider;

  // This is the eleventh argument. Only a Provider of exactly Store<GlobalAppState> is accepted
  // here.
  private final Provider<Store<GlobalAppState>> storeProvider;

  // The twelfth through fourteenth arguments are the search-rules, announcement-banner and
  // module-settings caches, in that order. The sixteenth and eighteenth arguments are the
  // app-header-scaffold and zero-search caches.
  private final Provider<SearchRulesCache> searchRulesCacheProvider;

  private final Provider<AnnouncementBannerCache> announcementBannerCacheProvider;

  private final Provider<ModuleSettingsPageCache> moduleSettingsPageCacheProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<AppHeaderScaffoldCache> appHeaderScaffoldCacheProvider;

  private final Provider<RedirectConfigProvider> redirectConfigProvider;

  private final Provider<ZeroSearchPageCache> zeroSearchPageCacheProvider;

  // This is the nineteenth and last argument. Its type matches criteoRemoteConfigProvider, so
  // swapping the two in any argument list below would still compile but would give the use case
  // the other binding.
  private final Provider<CriteoRemoteConfigProvider> criteoConfigProvider;

  // Resolves all nineteen dependencies on every call. If the providers behind them are unscoped,
  // this creates new dependency objects too, so a caller that wants one shared use case must keep
  // the result.
  @Override
  public SdUiUseCaseImpl get() {
    // The provider calls run left to right as Java evaluates arguments, from
    // contentStackUseCaseProvider to criteoConfigProvider. A provider that throws stops the build
    // before any later provider is called.
    return newInstance(contentStackUseCaseProvider.get(), bffUseCaseProvider.get(), homeRemoteConfigProvider.get(), pdpRemoteConfigProvider.get(), criteoRemoteConfigProvider.get(), brandFolderCdnRemoteConfigProvider.get(), vastParserProvider.get(), dataStorePrefManagerProvider.get(), searchRemoteConfigProvider.get(), grsRemoteConfigProvider.get(), storeProvider.get(), searchRulesCacheProvider.get(), announcementBannerCacheProvider.get(), moduleSettingsPageCacheProvider.get(), loggerProvider.get(), appHeaderScaffoldCacheProvider.get(), redirectConfigProvider.get(), zeroSearchPageCacheProvider.get(), criteoConfigProvider.get());
  }

  // Only stores the providers and never calls them, so a missing or failing dependency shows up on
  // the first get() rather than here.
  public SdUiUseCaseImpl_Factory(Provider<ContentStackUseCase> contentStackUseCaseProvider,
      Provider<BffUseCase> bffUseCaseProvider,
      Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider,
      Provider<PdpRemoteConfigProvider> pdpRemoteConfigProvider,
      Provider<CriteoRemoteConfigProvider> criteoRemoteConfigProvider,
      Provider<BrandFolderCdnRemoteConfigProvider> brandFolderCdnRemoteConfigProvider,
      Provider<VastXMLParser> vastParserProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<SearchRemoteConfigProvider> searchRemoteConfigProvider,
      Provider<GrsRemoteConfigProvider> grsRemoteConfigProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<SearchRulesCache> searchRulesCacheProvider,
      Provider<AnnouncementBannerCache> announcementBannerCacheProvider,
      Provider<ModuleSettingsPageCache> moduleSettingsPageCacheProvider,
      Provider<Logger> loggerProvider,
      Provider<AppHeaderScaffoldCache> appHeaderScaffoldCacheProvider,
      Provider<RedirectConfigProvider> redirectConfigProvider,
      Provider<ZeroSearchPageCache> zeroSearchPageCacheProvider,
      Provider<CriteoRemoteConfigProvider> criteoConfigProvider) {
    this.contentStackUseCaseProvider = contentStackUseCaseProvider;
    this.bffUseCaseProvider = bffUseCaseProvider;
    this.homeRemoteConfigProvider = homeRemoteConfigProvider;
    this.pdpRemoteConfigProvider = pdpRemoteConfigProvider;
    this.criteoRemoteConfigProvider = criteoRemoteConfigProvider;
    this.brandFolderCdnRemoteConfigProvider = brandFolderCdnRemoteConfigProvider;
    this.vastParserProvider = vastParserProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.searchRemoteConfigProvider = searchRemoteConfigProvider;
    this.grsRemoteConfigProvider = grsRemoteConfigProvider;
    this.storeProvider = storeProvider;
    this.searchRulesCacheProvider = searchRulesCacheProvider;
    this.announcementBannerCacheProvider = announcementBannerCacheProvider;
    this.moduleSettingsPageCacheProvider = moduleSettingsPageCacheProvider;
    this.loggerProvider = loggerProvider;
    this.appHeaderScaffoldCacheProvider = appHeaderScaffoldCacheProvider;
    this.redirectConfigProvider = redirectConfigProvider;
    this.zeroSearchPageCacheProvider = zeroSearchPageCacheProvider;
    this.criteoConfigProvider = criteoConfigProvider;
  }

  // Static entry point equivalent to the constructor, taking the same nineteen providers in the
  // same order.
  public static SdUiUseCaseImpl_Factory create(
      Provider<ContentStackUseCase> contentStackUseCaseProvider,
      Provider<BffUseCase> bffUseCaseProvider,
      Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider,
      Provider<PdpRemoteConfigProvider> pdpRemoteConfigProvider,
      Provider<CriteoRemoteConfigProvider> criteoRemoteConfigProvider,
      Provider<BrandFolderCdnRemoteConfigProvider> brandFolderCdnRemoteConfigProvider,
      Provider<VastXMLParser> vastParserProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<SearchRemoteConfigProvider> searchRemoteConfigProvider,
      Provider<GrsRemoteConfigProvider> grsRemoteConfigProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<SearchRulesCache> searchRulesCacheProvider,
      Provider<AnnouncementBannerCache> announcementBannerCacheProvider,
      Provider<ModuleSettingsPageCache> moduleSettingsPageCacheProvider,
      Provider<Logger> loggerProvider,
      Provider<AppHeaderScaffoldCache> appHeaderScaffoldCacheProvider,
      Provider<RedirectConfigProvider> redirectConfigProvider,
      Provider<ZeroSearchPageCache> zeroSearchPageCacheProvider,
      Provider<CriteoRemoteConfigProvider> criteoConfigProvider) {
    return new SdUiUseCaseImpl_Factory(contentStackUseCaseProvider, bffUseCaseProvider, homeRemoteConfigProvider, pdpRemoteConfigProvider, criteoRemoteConfigProvider, brandFolderCdnRemoteConfigProvider, vastParserProvider, dataStorePrefManagerProvider, searchRemoteConfigProvider, grsRemoteConfigProvider, storeProvider, searchRulesCacheProvider, announcementBannerCacheProvider, moduleSettingsPageCacheProvider, loggerProvider, appHeaderScaffoldCacheProvider, redirectConfigProvider, zeroSearchPageCacheProvider, criteoConfigProvider);
  }

  // Builds the use case from already resolved values, with no provider lookups. The parameter list
  // mirrors get() exactly, with criteoRemoteConfigProvider fifth and criteoConfigProvider
  // nineteenth.
  public static SdUiUseCaseImpl newInstance(ContentStackUseCase contentStackUseCase,
      BffUseCase bffUseCase, HomeRemoteConfigProvider homeRemoteConfigProvider,
      PdpRemoteConfigProvider pdpRemoteConfigProvider,
      CriteoRemoteConfigProvider criteoRemoteConfigProvider,
      BrandFolderCdnRemoteConfigProvider brandFolderCdnRemoteConfigProvider,
      VastXMLParser vastParser, DataStorePrefManager dataStorePrefManager,
      SearchRemoteConfigProvider searchRemoteConfigProvider,
      GrsRemoteConfigProvider grsRemoteConfigProvider, Store<GlobalAppState> store,
      SearchRulesCache searchRulesCache, AnnouncementBannerCache announcementBannerCache,
      ModuleSettingsPageCache moduleSettingsPageCache, Logger logger,
      AppHeaderScaffoldCache appHeaderScaffoldCache, RedirectConfigProvider redirectConfigProvider,
      ZeroSearchPageCache zeroSearchPageCache, CriteoRemoteConfigProvider criteoConfigProvider) {
    // Passes every argument unchanged, in declaration order, to the SdUiUseCaseImpl constructor.
    return new SdUiUseCaseImpl(contentStackUseCase, bffUseCase, homeRemoteConfigProvider, pdpRemoteConfigProvider, criteoRemoteConfigProvider, brandFolderCdnRemoteConfigProvider, vastParser, dataStorePrefManager, searchRemoteConfigProvider, grsRemoteConfigProvider, store, searchRulesCache, announcementBannerCache, moduleSettingsPageCache, logger, appHeaderScaffoldCache, redirectConfigProvider, zeroSearchPageCache, criteoConfigProvider);
  }
}

/*
 * Creates ProductListingUseCaseImpl for Dagger from twenty-two dependencies. Each is held as a
 * Provider until get() resolves them in constructor order and passes them to newInstance. create
 * wraps the constructor for the component, and newInstance builds the use case from objects
 * already resolved. BffUseCase, ProductListingRepository and MaxHeightRowUtil are bound in
 * ProductListingModule, so resolving them goes through those @Binds methods to their Impl classes;
 * for BffUseCase that means going through BffUseCaseImpl_Factory. No scope is declared, so each
 * get() returns a new use case object.
 */
package com.eldalix.app.productlisting.domain;

import com.eldalix.app.common.util.LocaleUtil;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.featurehelper.data.SortItemProvider;
import com.eldalix.app.featurehelper.nativecategorylanding.util.NativeCategoryLandingHelperUtil;
import com.eldalix.app.featuresearch.domain.usecase.SearchUseCase;
import com.eldalix.app.grs.config.GrsFeatureFlagImpl;
import com.eldalix.app.productlisting.data.repo.ProductListingRepository;
import com.eldalix.app.productlisting.util.MaxHeightRowUtil;
import com.eldalix.app.sdui.contentstack.cache.AnnouncementBannerCache;
import com.eldalix.app.sdui.contentstack.cache.SearchPageCache;
import com.eldalix.app.sdui.contentstack.cache.SearchRulesCache;
import com.eldalix.app.sdui.contentstack.model.common.repository.ContentstackRepository;
import com.eldalix.app.sdui.crosslink.CrossLinkHelper;
import com.eldalix.app.sdui.domain.usecase.SdUiUseCase;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.ui.remoteconfig.BrandFolderCdnRemoteConfigProvider;
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider;
import com.eldalix.app.ui.util.CookieUtil;
import com.eldalix.app.ui.util.StringResourceProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * IoDispatcher is named here because the dispatcher parameter is qualified. ioDispatcherProvider
 * must come from a CoroutineDispatcher binding annotated with that qualifier, and an unqualified
 * dispatcher binding does not satisfy it.
 */
@ScopeMetadata
@QualifierMetadata("com.eldalix.app.common.di.IoDispatcher")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProductListingUseCaseImpl_Factory implements Factory<ProductListingUseCaseImpl> {
  // This is the featurehelper.data SortItemProvider, a different type from the productlisting.data
  // SortItemProvider bound in ProductListingModule.RepoModule, so that binding does not feed this
  // field.
  private final Provider<SortItemProvider> sortItemProvider;

  // Typed as the BffUseCase interface, so the concrete class comes from UserCaseModule's @Binds
  // method and is not named in this factory.
  private final Provider<BffUseCase> bffUseCaseProvider;

  private final Provider<ProductListingRepository> repositoryProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider;

  private final Provider<BrandFolderCdnRemoteConfigProvider> brandFolderCdnRemoteConfigProvider;

  // Each of the three cache objects arrives through its own binding. Whether they share state
  // across use-case instances depends on how those bindings are scoped, not on this factory.
  private final Provider<AnnouncementBannerCache> announcementBannerCacheProvider;

  private final Provider<SearchPageCache> searchPageCacheProvider;

  private final Provider<SearchRulesCache> searchRulesCacheProvider;

  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<CookieUtil> cookieUtilProvider;

  private final Provider<MaxHeightRowUtil> maxHeightRowUtilProvider;

  private final Provider<ContentstackRepository> contentstackRepositoryProvider;

  private final Provider<SearchUseCase> searchUseCaseProvider;

  private final Provider<SdUiUseCase> sdUiUseCaseProvider;

  private final Provider<LocaleUtil> localeUtilProvider;

  // The only dependency here that carries a qualifier; see @QualifierMetadata on the class.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<NativeCategoryLandingHelperUtil> nativeCategoryLandingHelperUtilProvider;

  private final Provider<CrossLinkHelper> crossLinkHelperProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<StringResourceProvider> stringResourceProvider;

  // A concrete class rather than an interface, so no @Binds entry applies. It must be buildable
  // through an injectable constructor or supplied by a provides method.
  private final Provider<GrsFeatureFlagImpl> featureFlagImplProvider;

  // Keeps every provider as passed. Nothing is resolved yet, so building the factory cannot fail
  // because a dependency object is missing.
  public ProductListingUseCaseImpl_Factory(Provider<SortItemProvider> sortItemProvider,
      Provider<BffUseCase> bffUseCaseProvider, Provider<ProductListingRepository> repositoryProvider,
      Provider<Logger> loggerProvider,
      Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider,
      Provider<BrandFolderCdnRemoteConfigProvider> brandFolderCdnRemoteConfigProvider,
      Provider<AnnouncementBannerCache> announcementBannerCacheProvider,
      Provider<SearchPageCache> searchPageCacheProvider,
      Provider<SearchRulesCache> searchRulesCacheProvider,
      Provider<Store<GlobalAppState>> storeProvider, Provider<CookieUtil> cookieUtilProvider,
      Provider<MaxHeightRowUtil> maxHeightRowUtilProvider,
      Provider<ContentstackRepository> contentstackRepositoryProvider,
      Provider<SearchUseCase> searchUseCaseProvider, Provider<SdUiUseCase> sdUiUseCaseProvider,
      Provider<LocaleUtil> localeUtilProvider, Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<NativeCategoryLandingHelperUtil> nativeCategoryLandingHelperUtilProvider,
      Provider<CrossLinkHelper> crossLinkHelperProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<GrsFeatureFlagImpl> featureFlagImplProvider) {
    this.sortItemProvider = sortItemProvider;
    this.bffUseCaseProvider = bffUseCaseProvider;
    this.repositoryProvider = repositoryProvider;
    this.loggerProvider = loggerProvider;
    this.homeRemoteConfigProvider = homeRemoteConfigProvider;
    this.brandFolderCdnRemoteConfigProvider = brandFolderCdnRemoteConfigProvider;
    this.announcementBannerCacheProvider = announcementBannerCacheProvider;
    this.searchPageCacheProvider = searchPageCacheProvider;
    this.searchRulesCacheProvider = searchRulesCacheProvider;
    this.storeProvider = storeProvider;
    this.cookieUtilProvider = cookieUtilProvider;
    this.maxHeightRowUtilProvider = maxHeightRowUtilProvider;
    this.contentstackRepositoryProvider = contentstackRepositoryProvider;
    this.searchUseCaseProvider = searchUseCaseProvider;
    this.sdUiUseCaseProvider = sdUiUseCaseProvider;
    this.localeUtilProvider = localeUtilProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.nativeCategoryLandingHelperUtilProvider = nativeCategoryLandingHelperUtilProvider;
    this.crossLinkHelperProvider = crossLinkHelperProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.stringResourceProvider = stringResourceProvider;
    this.featureFlagImplProvider = featureFlagImplProvider;
  }

  @Override
  public ProductListingUseCaseImpl get() {
    // Resolves all twenty-two providers on every call, in the same order as the
    // ProductListingUseCaseImpl constructor. To add a constructor parameter, add a field, a
    // constructor argument, a create argument and a matching slot here and in newInstance, all at
    // the same position.
    return newInstance(sortItemProvider.get(), bffUseCaseProvider.get(), repositoryProvider.get(), loggerProvider.get(), homeRemoteConfigProvider.get(), brandFolderCdnRemoteConfigProvider.get(), announcementBannerCacheProvider.get(), searchPageCacheProvider.get(), searchRulesCacheProvider.get(), storeProvider.get(), cookieUtilProvider.get(), maxHeightRowUtilProvider.get(), contentstackRepositoryProvider.get(), searchUseCaseProvider.get(), sdUiUseCaseProvider.get(), localeUtilProvider.get(), ioDispatcherProvider.get(), nativeCategoryLandingHelperUtilProvider.get(), crossLinkHelperProvider.get(), dataStorePrefManagerProvider.get(), stringResourceProvider.get(), featureFlagImplProvider.get());
  }

  // Takes the same arguments in the same order as the constructor; the component calls this method
  // rather than using new directly.
  public static ProductListingUseCaseImpl_Factory create(Provider<SortItemProvider> sortItemProvider,
      Provider<BffUseCase> bffUseCaseProvider, Provider<ProductListingRepository> repositoryProvider,
      Provider<Logger> loggerProvider,
      Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider,
      Provider<BrandFolderCdnRemoteConfigProvider> brandFolderCdnRemoteConfigProvider,
      Provider<AnnouncementBannerCache> announcementBannerCacheProvider,
      Provider<SearchPageCache> searchPageCacheProvider,
      Provider<SearchRulesCache> searchRulesCacheProvider,
      Provider<Store<GlobalAppState>> storeProvider, Provider<CookieUtil> cookieUtilProvider,
      Provider<MaxHeightRowUtil> maxHeightRowUtilProvider,
      Provider<ContentstackRepository> contentstackRepositoryProvider,
      Provider<SearchUseCase> searchUseCaseProvider, Provider<SdUiUseCase> sdUiUseCaseProvider,
      Provider<LocaleUtil> localeUtilProvider, Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<NativeCategoryLandingHelperUtil> nativeCategoryLandingHelperUtilProvider,
      Provider<CrossLinkHelper> crossLinkHelperProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<GrsFeatureFlagImpl> featureFlagImplProvider) {
    return new ProductListingUseCaseImpl_Factory(sortItemProvider, bffUseCaseProvider, repositoryProvider, loggerProvider, homeRemoteConfigProvider, brandFolderCdnRemoteConfigProvider, announcementBannerCacheProvider, searchPageCacheProvider, searchRulesCacheProvider, storeProvider, cookieUtilProvider, maxHeightRowUtilProvider, contentstackRepositoryProvider, searchUseCaseProvider, sdUiUseCaseProvider, localeUtilProvider, ioDispatcherProvider, nativeCategoryLandingHelperUtilProvider, crossLinkHelperProvider, dataStorePrefManagerProvider, stringResourceProvider, featureFlagImplProvider);
  }

  // The short parameter names map by position to fields: buc to bffUseCaseProvider, suc to
  // searchUseCaseProvider, suuc to sdUiUseCaseProvider, helper to crossLinkHelperProvider and
  // manager to dataStorePrefManagerProvider. Every type in the list is distinct, so a misplaced
  // argument fails type checking.
  public static ProductListingUseCaseImpl newInstance(SortItemProvider sortItemProvider,
      BffUseCase buc, ProductListingRepository repository, Logger logger,
      HomeRemoteConfigProvider homeRemoteConfigProvider,
      BrandFolderCdnRemoteConfigProvider brandFolderCdnRemoteConfigProvider,
      AnnouncementBannerCache announcementBannerCache, SearchPageCache searchPageCache,
      SearchRulesCache searchRulesCache, Store<GlobalAppState> store, CookieUtil cookieUtil,
      MaxHeightRowUtil maxHeightRowUtil, ContentstackRepository contentstackRepository,
      SearchUseCase suc, SdUiUseCase suuc, LocaleUtil localeUtil, CoroutineDispatcher dispatcher,
      NativeCategoryLandingHelperUtil nativeCategoryLandingHelperUtil, CrossLinkHelper helper,
      DataStorePrefManager manager, StringResourceProvider stringResourceProvider,
      GrsFeatureFlagImpl featureFlagImpl) {
    return new ProductListingUseCaseImpl(sortItemProvider, buc, repository, logger, homeRemoteConfigProvider, brandFolderCdnRemoteConfigProvider, announcementBannerCache, searchPageCache, searchRulesCache, store, cookieUtil, maxHeightRowUtil, contentstackRepository, suc, suuc, localeUtil, dispatcher, nativeCategoryLandingHelperUtil, helper, manager, stringResourceProvider, featureFlagImpl);
  }
}

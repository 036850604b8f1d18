/*
 * Wires ProductDetailPageLandingUseCaseImpl into Dagger from sixteen providers covering
 * server-driven UI, remote config, caching, storage, app state and an IO dispatcher. The factory
 * keeps each provider unresolved until get(), which asks every one for a value and passes them in
 * a fixed order to newInstance, where the use case is constructed. create() and the constructor
 * only store providers, so building the factory creates no dependencies. A change to the use
 * case's constructor means changing the fields, both parameter lists and all three call sites
 * together, in the same order.
 */
package com.eldalix.app.productdetaillanding.domain.usecase;

import com.eldalix.app.common.util.LocaleUtil;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.productdetaillanding.domain.FilterNullAndEmptyComponentsHelper;
import com.eldalix.app.productdetaillanding.repo.ProductDetailPageLandingRepository;
import com.eldalix.app.productdetaillanding.util.ProductDetailLandingMaxHeightRowUtil;
import com.eldalix.app.sdui.contentstack.cache.NativePDPCache;
import com.eldalix.app.sdui.contentstack.model.warehouseconfig.WarehouseConfigHandler;
import com.eldalix.app.sdui.domain.usecase.BffUseCase;
import com.eldalix.app.sdui.domain.usecase.SdUiUseCase;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.ui.remoteconfig.BrandFolderCdnRemoteConfigProvider;
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider;
import com.eldalix.app.ui.remoteconfig.PdpRemoteConfigProvider;
import com.eldalix.app.ui.util.CookieUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Records that this binding requests a dependency with the IoDispatcher qualifier, so that
 * dependency resolves to the qualified binding rather than an unqualified one.
 */
@ScopeMetadata
@QualifierMetadata("com.eldalix.app.common.di.IoDispatcher")
@DaggerGenerated
public final class ProductDetailPageLandingUseCaseImpl_Factory implements Factory<ProductDetailPageLandingUseCaseImpl> {
  /**
   * Fields mirror the use case's constructor parameters one to one and are never reassigned after
   * construction.
   */
  private final Provider<SdUiUseCase> sdUiUseCaseProvider;

  private final Provider<BrandFolderCdnRemoteConfigProvider> brandFolderCdnRemoteConfigProvider;

  private final Provider<ProductDetailPageLandingRepository> repositoryProvider;

  private final Provider<FilterNullAndEmptyComponentsHelper> filterNullAndEmptyComponentsHelperProvider;

  private final Provider<LocaleUtil> localeUtilProvider;

  private final Provider<CookieUtil> cookieUtilProvider;

  private final Provider<BffUseCase> bffUseCaseProvider;

  private final Provider<PdpRemoteConfigProvider> pdpRemoteConfigProvider;

  private final Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider;

  private final Provider<WarehouseConfigHandler> warehouseConfigHandlerProvider;

  private final Provider<GetMarketingContentUseCase> getMarketingContentUseCaseProvider;

  private final Provider<NativePDPCache> nativePDPCacheProvider;

  /**
   * Parameterized provider: it yields a Store of GlobalAppState, so the binding must be for that
   * exact generic type, not a raw Store.
   */
  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  /**
   * The only CoroutineDispatcher dependency; the use case receives it as a value, not a provider,
   * so that instance keeps the same dispatcher for its whole lifetime.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<ProductDetailLandingMaxHeightRowUtil> maxHeightRowUtilProvider;

  @Override
  public ProductDetailPageLandingUseCaseImpl get() {
    // Java evaluates these arguments left to right, so providers are asked in declaration order,
    // from the SdUiUseCase provider to the max-height row util provider; if any provider throws,
    // the later ones are never called and no use case is built. Each call builds a new use case,
    // even when the dependencies themselves are shared.
    return newInstance(sdUiUseCaseProvider.get(), brandFolderCdnRemoteConfigProvider.get(), repositoryProvider.get(), filterNullAndEmptyComponentsHelperProvider.get(), localeUtilProvider.get(), cookieUtilProvider.get(), bffUseCaseProvider.get(), pdpRemoteConfigProvider.get(), homeRemoteConfigProvider.get(), warehouseConfigHandlerProvider.get(), getMarketingContentUseCaseProvider.get(), nativePDPCacheProvider.get(), storeProvider.get(), dataStorePrefManagerProvider.get(), ioDispatcherProvider.get(), maxHeightRowUtilProvider.get());
  }

  /**
   * Stores the providers without calling them, so constructing the factory has no effect on the
   * dependency graph.
   */
  public ProductDetailPageLandingUseCaseImpl_Factory(Provider<SdUiUseCase> sdUiUseCaseProvider,
      Provider<BrandFolderCdnRemoteConfigProvider> brandFolderCdnRemoteConfigProvider,
      Provider<ProductDetailPageLandingRepository> repositoryProvider,
      Provider<FilterNullAndEmptyComponentsHelper> filterNullAndEmptyComponentsHelperProvider,
      Provider<LocaleUtil> localeUtilProvider, Provider<CookieUtil> cookieUtilProvider,
      Provider<BffUseCase> bffUseCaseProvider,
      Provider<PdpRemoteConfigProvider> pdpRemoteConfigProvider,
      Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider,
      Provider<WarehouseConfigHandler> warehouseConfigHandlerProvider,
      Provider<GetMarketingContentUseCase> getMarketingContentUseCaseProvider,
      Provider<NativePDPCache> nativePDPCacheProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ProductDetailLandingMaxHeightRowUtil> maxHeightRowUtilProvider) {
    // Plain assignment with no null checks; a null provider would fail only when get()
    // dereferences it.
    this.sdUiUseCaseProvider = sdUiUseCaseProvider;
    this.brandFolderCdnRemoteConfigProvider = brandFolderCdnRemoteConfigProvider;
    this.repositoryProvider = repositoryProvider;
    this.filterNullAndEmptyComponentsHelperProvider = filterNullAndEmptyComponentsHelperProvider;
    this.localeUtilProvider = localeUtilProvider;
    this.cookieUtilProvider = cookieUtilProvider;
    this.bffUseCaseProvider = bffUseCaseProvider;
    this.pdpRemoteConfigProvider = pdpRemoteConfigProvider;
    this.homeRemoteConfigProvider = homeRemoteConfigProvider;
    this.warehouseConfigHandlerProvider = warehouseConfigHandlerProvider;
    this.getMarketingContentUseCaseProvider = getMarketingContentUseCaseProvider;
    this.nativePDPCacheProvider = nativePDPCacheProvider;
    this.storeProvider = storeProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.maxHeightRowUtilProvider = maxHeightRowUtilProvider;
  }

  /**
   * Returns a new factory on every call, unlike the single shared holder instance used by the
   * dependency-free helper factory.
   */
  public static ProductDetailPageLandingUseCaseImpl_Factory create(
      Provider<SdUiUseCase> sdUiUseCaseProvider,
      Provider<BrandFolderCdnRemoteConfigProvider> brandFolderCdnRemoteConfigProvider,
      Provider<ProductDetailPageLandingRepository> repositoryProvider,
      Provider<FilterNullAndEmptyComponentsHelper> filterNullAndEmptyComponentsHelperProvider,
      Provider<LocaleUtil> localeUtilProvider, Provider<CookieUtil> cookieUtilProvider,
      Provider<BffUseCase> bffUseCaseProvider,
      Provider<PdpRemoteConfigProvider> pdpRemoteConfigProvider,
      Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider,
      Provider<WarehouseConfigHandler> warehouseConfigHandlerProvider,
      Provider<GetMarketingContentUseCase> getMarketingContentUseCaseProvider,
      Provider<NativePDPCache> nativePDPCacheProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ProductDetailLandingMaxHeightRowUtil> maxHeightRowUtilProvider) {
    return new ProductDetailPageLandingUseCaseImpl_Factory(sdUiUseCaseProvider, brandFolderCdnRemoteConfigProvider, repositoryProvider, filterNullAndEmptyComponentsHelperProvider, localeUtilProvider, cookieUtilProvider, bffUseCaseProvider, pdpRemoteConfigProvider, homeRemoteConfigProvider, warehouseConfigHandlerProvider, getMarketingContentUseCaseProvider, nativePDPCacheProvider, storeProvider, dataStorePrefManagerProvider, ioDispatcherProvider, maxHeightRowUtilProvider);
  }

  /**
   * Argument order must match the use case's constructor parameter order exactly; this static form
   * also serves callers that already hold all sixteen dependencies.
   */
  public static ProductDetailPageLandingUseCaseImpl newInstance(SdUiUseCase sdUiUseCase,
      BrandFolderCdnRemoteConfigProvider brandFolderCdnRemoteConfigProvider,
      ProductDetailPageLandingRepository repository,
      FilterNullAndEmptyComponentsHelper filterNullAndEmptyComponentsHelper, LocaleUtil localeUtil,
      CookieUtil cookieUtil, BffUseCase bffUseCase, PdpRemoteConfigProvider pdpRemoteConfigProvider,
      HomeRemoteConfigProvider homeRemoteConfigProvider,
      WarehouseConfigHandler warehouseConfigHandler,
      GetMarketingContentUseCase getMarketingContentUseCase, NativePDPCache nativePDPCache,
      Store<GlobalAppState> store, DataStorePrefManager dataStorePrefManager,
      CoroutineDispatcher ioDispatcher, ProductDetailLandingMaxHeightRowUtil maxHeightRowUtil) {
    return new ProductDetailPageLandingUseCaseImpl(sdUiUseCase, brandFolderCdnRemoteConfigProvider, repository, filterNullAndEmptyComponentsHelper, localeUtil, cookieUtil, bffUseCase, pdpRemoteConfigProvider, homeRemoteConfigProvider, warehouseConfigHandler, getMarketingContentUseCase, nativePDPCache, store, dataStorePrefManager, ioDispatcher, maxHeightRowUtil);
  }
}

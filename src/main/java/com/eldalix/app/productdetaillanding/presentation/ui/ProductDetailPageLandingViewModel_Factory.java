/*
 * Builds ProductDetailPageLandingViewModel instances for dependency injection. The constructor
 * stores fifteen providers, and get pulls one value from each provider and passes them to
 * newInstance, which calls the ViewModel constructor directly. The static create method wraps the
 * same providers in a new factory. All three parameter lists share one order, from the landing use
 * case through the PDP remote config provider, and that order must match the ViewModel constructor
 * exactly because every parameter is positional.
 */
package com.eldalix.app.productdetaillanding.presentation.ui;

import com.eldalix.app.blankutil.BlankUtil;
import com.eldalix.app.common.util.LocaleUtil;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.featuresnavigationinfo.data.FeaturesNavigationInfoBaseUrlRepository;
import com.eldalix.app.productdetaillanding.domain.usecase.GetProductDetailConfigUseCase;
import com.eldalix.app.productdetaillanding.domain.usecase.ProductDetailPageLandingUseCase;
import com.eldalix.app.productdetaillanding.util.ProductDetailLandingMaxHeightRowUtil;
import com.eldalix.app.sdui.analytics.ProductTileAnalyticsEventProvider;
import com.eldalix.app.sdui.contentstack.model.warehouseconfig.WarehouseConfigHandler;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.ui.baseurl.BaseUrlsInterface;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.ui.remoteconfig.PdpRemoteConfigProvider;
import com.eldalix.app.ui.util.CookieUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata({"com.eldalix.app.common.di.IoDispatcher"})
@DaggerGenerated
public final class ProductDetailPageLandingViewModel_Factory implements Factory<ProductDetailPageLandingViewModel> {
    // Provider fields are declared in a different order from the constructor parameters; the
    // constructor maps each numbered parameter onto its field, so reordering parameters means
    // reassigning fields too.
    private final Provider<ProductTileAnalyticsEventProvider> analyticsEventProvider;
    private final Provider<FeaturesNavigationInfoBaseUrlRepository> baseUrlRepositoryProvider;
    private final Provider<BaseUrlsInterface> baseUrlProductDetailLandingInterfaceProvider;
    private final Provider<BlankUtil> blankUtilProvider;
    private final Provider<CookieUtil> cookieUtilProvider;
    private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;
    private final Provider<FeatureFlag> featureFlagProvider;
    private final Provider<GetProductDetailConfigUseCase> getProductDetailConfigUseCaseProvider;
    private final Provider<Store<GlobalAppState>> globalAppStateProvider;
    // Supplies the CoroutineDispatcher bound under the IoDispatcher qualifier named in
    // QualifierMetadata.
    private final Provider<CoroutineDispatcher> ioDispatcherProvider;
    private final Provider<LocaleUtil> localeUtilProvider;
    private final Provider<ProductDetailLandingMaxHeightRowUtil> maxHeightRowUtilProvider;
    private final Provider<ProductDetailPageLandingUseCase> productDetailPageLandingUseCaseProvider;
    private final Provider<PdpRemoteConfigProvider> pdpRemoteConfigProvider;
    private final Provider<WarehouseConfigHandler> warehouseConfigHandlerProvider;

    // Static creation entry with positional parameters: provider9 must supply the IO dispatcher
    // and provider10 the base URL interface, matching the constructor order.
    public static ProductDetailPageLandingViewModel_Factory create(Provider<ProductDetailPageLandingUseCase> provider, Provider<GetProductDetailConfigUseCase> provider2, Provider<Store<GlobalAppState>> provider3, Provider<FeatureFlag> provider4, Provider<ProductDetailLandingMaxHeightRowUtil> provider5, Provider<BlankUtil> provider6, Provider<CookieUtil> provider7, Provider<LocaleUtil> provider8, Provider<CoroutineDispatcher> provider9, Provider<BaseUrlsInterface> provider10, Provider<ProductTileAnalyticsEventProvider> provider11, Provider<FeaturesNavigationInfoBaseUrlRepository> provider12, Provider<DataStorePrefManager> provider13, Provider<WarehouseConfigHandler> warehouseConfigHandlerProvider, Provider<PdpRemoteConfigProvider> pdpRemoteConfigProvider) {
        // Passes the fourteenth and fifteenth providers through in the same positions the
        // constructor expects.
        return new ProductDetailPageLandingViewModel_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, warehouseConfigHandlerProvider,pdpRemoteConfigProvider);
    }

    // Passes each resolved dependency straight to the ViewModel constructor in the same order,
    // with no null checks of its own.
    public static ProductDetailPageLandingViewModel newInstance(ProductDetailPageLandingUseCase productDetailPageLandingUseCase, GetProductDetailConfigUseCase getProductDetailConfigUseCase, Store<GlobalAppState> store, FeatureFlag featureFlag, ProductDetailLandingMaxHeightRowUtil productDetailLandingMaxHeightRowUtil, BlankUtil blankUtil, CookieUtil cookieUtil, LocaleUtil localeUtil, CoroutineDispatcher coroutineDispatcher, BaseUrlsInterface baseUrlsInterface, ProductTileAnalyticsEventProvider productTileAnalyticsEventProvider, FeaturesNavigationInfoBaseUrlRepository featuresNavigationInfoBaseUrlRepository, DataStorePrefManager dataStorePrefManager, WarehouseConfigHandler warehouseConfigHandler, PdpRemoteConfigProvider pdpRemoteConfigProvider) {
        return new ProductDetailPageLandingViewModel(productDetailPageLandingUseCase, getProductDetailConfigUseCase, store, featureFlag, productDetailLandingMaxHeightRowUtil, blankUtil, cookieUtil, localeUtil, coroutineDispatcher, baseUrlsInterface, productTileAnalyticsEventProvider, featuresNavigationInfoBaseUrlRepository, dataStorePrefManager, warehouseConfigHandler, pdpRemoteConfigProvider);
    }

    // Each numbered parameter is stored in its matching field: provider is the landing use case,
    // provider3 the global app state store, provider9 the IO dispatcher, provider10 the base URL
    // interface and provider15 the PDP remote config provider.
    public ProductDetailPageLandingViewModel_Factory(Provider<ProductDetailPageLandingUseCase> provider, Provider<GetProductDetailConfigUseCase> provider2, Provider<Store<GlobalAppState>> provider3, Provider<FeatureFlag> provider4, Provider<ProductDetailLandingMaxHeightRowUtil> provider5, Provider<BlankUtil> provider6, Provider<CookieUtil> provider7, Provider<LocaleUtil> provider8, Provider<CoroutineDispatcher> provider9, Provider<BaseUrlsInterface> provider10, Provider<ProductTileAnalyticsEventProvider> provider11, Provider<FeaturesNavigationInfoBaseUrlRepository> provider12, Provider<DataStorePrefManager> provider13, Provider<WarehouseConfigHandler> provider14, Provider<PdpRemoteConfigProvider> provider15) {
        this.productDetailPageLandingUseCaseProvider = provider;
        this.getProductDetailConfigUseCaseProvider = provider2;
        this.globalAppStateProvider = provider3;
        this.featureFlagProvider = provider4;
        this.maxHeightRowUtilProvider = provider5;
        this.blankUtilProvider = provider6;
        this.cookieUtilProvider = provider7;
        this.localeUtilProvider = provider8;
        this.ioDispatcherProvider = provider9;
        // The tenth provider, typed BaseUrlsInterface, lands in
        // baseUrlProductDetailLandingInterfaceProvider. The twelfth, the features navigation
        // repository, lands in baseUrlRepositoryProvider.
        this.baseUrlProductDetailLandingInterfaceProvider = provider10;
        this.analyticsEventProvider = provider11;
        this.baseUrlRepositoryProvider = provider12;
        this.dataStorePrefManagerProvider = provider13;
        this.warehouseConfigHandlerProvider = provider14;
        this.pdpRemoteConfigProvider = provider15;
    }

    @Override
    public ProductDetailPageLandingViewModel get() {
        // Calls get on every provider on each invocation, so each call yields a new ViewModel;
        // whether the dependencies themselves are new depends on how each provider is scoped.
        // Providers are read in constructor order, and an exception from any of them propagates
        // before the ViewModel is built.
        return newInstance(this.productDetailPageLandingUseCaseProvider.get(), this.getProductDetailConfigUseCaseProvider.get(), this.globalAppStateProvider.get(), this.featureFlagProvider.get(), this.maxHeightRowUtilProvider.get(), this.blankUtilProvider.get(), this.cookieUtilProvider.get(), this.localeUtilProvider.get(), this.ioDispatcherProvider.get(), this.baseUrlProductDetailLandingInterfaceProvider.get(), this.analyticsEventProvider.get(), this.baseUrlRepositoryProvider.get(), this.dataStorePrefManagerProvider.get(), this.warehouseConfigHandlerProvider.get(), this.pdpRemoteConfigProvider.get());
    }
}

/*
 * Creates SearchInventoryViewModel objects: the factory holds one Provider per constructor
 * dependency, and get() resolves all nine before calling newInstance, which invokes the
 * constructor directly. The constructor and create() take the providers in the view model's
 * constructor order, not in the order the fields are declared, so callers must follow that
 * parameter order.
 */
package com.eldalix.app.warehouse.warehouseioh.ui;

import com.eldalix.app.common.analytics.AnalyticsDataHelper;
import com.eldalix.app.common.util.LocaleUtil;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.warehouse.warehouseioh.analytics.InventoryIOHAnalytics;
import com.eldalix.app.warehouse.warehouseioh.domain.usecase.BFFIOHUserCase;
import com.eldalix.app.warehouse.warehouseioh.domain.usecase.IOHSearchHistoryUseCase;
import com.eldalix.app.warehouse.warehousetools.domain.usecase.CSAdsProductListUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The IoDispatcher qualifier selects which CoroutineDispatcher binding fills ioDispatcherProvider,
 * and the empty scope metadata means no scope, so each get() yields a new view model.
 */
@QualifierMetadata({"com.eldalix.app.common.di.IoDispatcher"})
@ScopeMetadata
@DaggerGenerated
public final class SearchInventoryViewModel_Factory implements Factory<SearchInventoryViewModel> {
    private final Provider<InventoryIOHAnalytics> analyticsProvider;
    private final Provider<AnalyticsDataHelper> analyticsDataHelperProvider;
    private final Provider<BFFIOHUserCase> bffIohUserCaseProvider;
    private final Provider<FeatureFlag> featureFlagProvider;
    // Filled from the IoDispatcher-qualified binding and passed to the view model as its eighth
    // constructor argument.
    private final Provider<CoroutineDispatcher> ioDispatcherProvider;
    private final Provider<LocaleUtil> localeUtilProvider;
    private final Provider<CSAdsProductListUseCase> csAdsProductListUseCaseProvider;
    private final Provider<IOHSearchHistoryUseCase> searchHistoryUseCaseProvider;
    private final Provider<Store<GlobalAppState>> storeProvider;

    // All nine providers are stored with no null checks, so a null provider only fails later, when
    // get() calls it.
    public SearchInventoryViewModel_Factory(Provider<BFFIOHUserCase> bffIohUserCaseProvider, Provider<InventoryIOHAnalytics> analyticsProvider, Provider<LocaleUtil> localeUtilProvider, Provider<FeatureFlag> featureFlagProvider, Provider<Store<GlobalAppState>> storeProvider, Provider<IOHSearchHistoryUseCase> searchHistoryUseCaseProvider, Provider<CSAdsProductListUseCase> csAdsProductListUseCaseProvider, Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<AnalyticsDataHelper> analyticsDataHelperProvider) {
        this.bffIohUserCaseProvider = bffIohUserCaseProvider;
        this.analyticsProvider = analyticsProvider;
        this.localeUtilProvider = localeUtilProvider;
        this.featureFlagProvider = featureFlagProvider;
        this.storeProvider = storeProvider;
        this.searchHistoryUseCaseProvider = searchHistoryUseCaseProvider;
        this.csAdsProductListUseCaseProvider = csAdsProductListUseCaseProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
        this.analyticsDataHelperProvider = analyticsDataHelperProvider;
    }

    // provider to provider9 map to the constructor parameters by position, so provider5 is the
    // global app store and provider8 the IO dispatcher.
    public static SearchInventoryViewModel_Factory create(Provider<BFFIOHUserCase> provider, Provider<InventoryIOHAnalytics> provider2, Provider<LocaleUtil> provider3, Provider<FeatureFlag> provider4, Provider<Store<GlobalAppState>> provider5, Provider<IOHSearchHistoryUseCase> provider6, Provider<CSAdsProductListUseCase> provider7, Provider<CoroutineDispatcher> provider8, Provider<AnalyticsDataHelper> provider9) {
        return new SearchInventoryViewModel_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }

    // Builds the view model from dependencies that are already resolved and skips the providers,
    // taking arguments in the same order as create().
    public static SearchInventoryViewModel newInstance(BFFIOHUserCase bFFIOHUserCase, InventoryIOHAnalytics inventoryIOHAnalytics, LocaleUtil localeUtil, FeatureFlag featureFlag, Store<GlobalAppState> store, IOHSearchHistoryUseCase iOHSearchHistoryUseCase, CSAdsProductListUseCase cSAdsProductListUseCase, CoroutineDispatcher coroutineDispatcher, AnalyticsDataHelper analyticsDataHelper) {
        return new SearchInventoryViewModel(bFFIOHUserCase, inventoryIOHAnalytics, localeUtil, featureFlag, store, iOHSearchHistoryUseCase, cSAdsProductListUseCase, coroutineDispatcher, analyticsDataHelper);
    }

    @Override
    public SearchInventoryViewModel get() {
        // Calls each provider's get() once per call, left to right, so each new view model
        // receives whatever instances those providers return at that moment.
        return newInstance(this.bffIohUserCaseProvider.get(), this.analyticsProvider.get(), this.localeUtilProvider.get(), this.featureFlagProvider.get(), this.storeProvider.get(), this.searchHistoryUseCaseProvider.get(), this.csAdsProductListUseCaseProvider.get(), this.ioDispatcherProvider.get(), this.analyticsDataHelperProvider.get());
    }
}

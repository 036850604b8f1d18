/*
 * Supplies SearchInventoryViewModel instances from eight Providers: the BFF inventory use case,
 * analytics, a locale utility, feature flags, the global app state Store, the search history and
 * CS ads product list use cases, and a coroutine dispatcher. create or the constructor only stores
 * the Providers. get() resolves each one in declaration order and feeds the results to
 * newInstance, which calls the view model constructor. The metadata records the IoDispatcher
 * qualifier among this binding's dependencies, and no scope is recorded, so every get() builds a
 * new view model.
 */
package com.eldalix.app.warehouse.inventoryonhand.ui;

import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.ui.util.LocaleUtil;
import com.eldalix.app.warehouse.inventoryonhand.analytics.InventoryIOHAnalytics;
import com.eldalix.app.warehouse.inventoryonhand.domain.usercase.BFFIOHUserCase;
import com.eldalix.app.warehouse.inventoryonhand.domain.usercase.CSAdsProductListUseCase;
import com.eldalix.app.warehouse.inventoryonhand.domain.usercase.IOHSearchHistoryUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata("com.eldalix.app.common.di.IoDispatcher")
@DaggerGenerated
public final class SearchInventoryViewModel_Factory implements Factory<SearchInventoryViewModel> {
  private final Provider<BFFIOHUserCase> bffIohUserCaseProvider;

  private final Provider<InventoryIOHAnalytics> analyticsProvider;

  private final Provider<LocaleUtil> localeUtilProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<IOHSearchHistoryUseCase> searchHistoryUseCaseProvider;

  private final Provider<CSAdsProductListUseCase> csAdsProductListUseCaseProvider;

  /**
   * get() never picks a dispatcher itself; whatever the binding behind this Provider yields is
   * passed through unchanged.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Each Provider is kept as given; a null Provider would only surface as an exception once get()
   * dereferences it.
   */
  public SearchInventoryViewModel_Factory(Provider<BFFIOHUserCase> bffIohUserCaseProvider,
      Provider<InventoryIOHAnalytics> analyticsProvider, Provider<LocaleUtil> localeUtilProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<Store<GlobalAppState>> storeProvider,
      Provider<IOHSearchHistoryUseCase> searchHistoryUseCaseProvider,
      Provider<CSAdsProductListUseCase> csAdsProductListUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.bffIohUserCaseProvider = bffIohUserCaseProvider;
    this.analyticsProvider = analyticsProvider;
    this.localeUtilProvider = localeUtilProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.storeProvider = storeProvider;
    this.searchHistoryUseCaseProvider = searchHistoryUseCaseProvider;
    this.csAdsProductListUseCaseProvider = csAdsProductListUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SearchInventoryViewModel get() {
    // Each call queries all eight Providers afresh, left to right; the argument order mirrors
    // newInstance's parameters, and because every type differs, a reordering would not compile.
    return newInstance(bffIohUserCaseProvider.get(), analyticsProvider.get(), localeUtilProvider.get(), featureFlagProvider.get(), storeProvider.get(), searchHistoryUseCaseProvider.get(), csAdsProductListUseCaseProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Static counterpart to the public constructor for graph wiring; it returns a new factory each
   * time and resolves nothing until get().
   */
  public static SearchInventoryViewModel_Factory create(
      Provider<BFFIOHUserCase> bffIohUserCaseProvider,
      Provider<InventoryIOHAnalytics> analyticsProvider, Provider<LocaleUtil> localeUtilProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<Store<GlobalAppState>> storeProvider,
      Provider<IOHSearchHistoryUseCase> searchHistoryUseCaseProvider,
      Provider<CSAdsProductListUseCase> csAdsProductListUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new SearchInventoryViewModel_Factory(bffIohUserCaseProvider, analyticsProvider, localeUtilProvider, featureFlagProvider, storeProvider, searchHistoryUseCaseProvider, csAdsProductListUseCaseProvider, ioDispatcherProvider);
  }

  /**
   * Calls the constructor directly with resolved dependencies, so a view model can be built
   * without any Provider.
   */
  public static SearchInventoryViewModel newInstance(BFFIOHUserCase bffIohUserCase,
      InventoryIOHAnalytics analytics, LocaleUtil localeUtil, FeatureFlag featureFlag,
      Store<GlobalAppState> store, IOHSearchHistoryUseCase searchHistoryUseCase,
      CSAdsProductListUseCase csAdsProductListUseCase, CoroutineDispatcher ioDispatcher) {
    return new SearchInventoryViewModel(bffIohUserCase, analytics, localeUtil, featureFlag, store, searchHistoryUseCase, csAdsProductListUseCase, ioDispatcher);
  }
}

/*
 * Builds ProductSaveToListViewModel for the dependency graph from six dependencies: the
 * save-to-list use case, BlankUtil, a coroutine dispatcher, the global app state store and two
 * analytics helpers. Each is held as a Provider and resolved only when get() runs, so building the
 * factory builds none of them. get() takes one value from every provider and passes them in
 * constructor order to newInstance(), which calls the constructor directly. create() is the static
 * way to build the factory itself.
 */
package com.eldalix.app.sdui.presentation.component.productsavetolist;

import com.eldalix.app.blankutil.BlankUtil;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.sdui.analytics.ProductCarouselHeartIconAnalyticsHelper;
import com.eldalix.app.sdui.analytics.ProductTileAnalyticsEventProvider;
import com.eldalix.app.sdui.domain.usecase.SaveToListUseCase;
import com.eldalix.app.statemanagement.GlobalAppState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Lists the IoDispatcher qualifier found among the constructor's dependencies, so the dispatcher
 * comes from that qualified binding rather than any CoroutineDispatcher.
 */
@ScopeMetadata
@QualifierMetadata("com.eldalix.app.common.di.IoDispatcher")
@DaggerGenerated
public final class ProductSaveToListViewModel_Factory implements Factory<ProductSaveToListViewModel> {
  private final Provider<SaveToListUseCase> saveToListUseCaseProvider;

  private final Provider<BlankUtil> blankUtilProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<ProductTileAnalyticsEventProvider> analyticsEventProvider;

  private final Provider<ProductCarouselHeartIconAnalyticsHelper> productCarouselHeartIconAnalyticsHelperProvider;

  public ProductSaveToListViewModel_Factory(Provider<SaveToListUseCase> saveToListUseCaseProvider,
      Provider<BlankUtil> blankUtilProvider, Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<ProductTileAnalyticsEventProvider> analyticsEventProvider,
      Provider<ProductCarouselHeartIconAnalyticsHelper> productCarouselHeartIconAnalyticsHelperProvider) {
    this.saveToListUseCaseProvider = saveToListUseCaseProvider;
    this.blankUtilProvider = blankUtilProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.storeProvider = storeProvider;
    this.analyticsEventProvider = analyticsEventProvider;
    this.productCarouselHeartIconAnalyticsHelperProvider = productCarouselHeartIconAnalyticsHelperProvider;
  }

  /**
   * Calls every provider once per call, so two get() calls give two distinct view models and two
   * lookups per provider. Whether those lookups return shared objects depends on each binding's
   * scope.
   */
  @Override
  public ProductSaveToListViewModel get() {
    return newInstance(saveToListUseCaseProvider.get(), blankUtilProvider.get(), ioDispatcherProvider.get(), storeProvider.get(), analyticsEventProvider.get(), productCarouselHeartIconAnalyticsHelperProvider.get());
  }

  public static ProductSaveToListViewModel_Factory create(
      Provider<SaveToListUseCase> saveToListUseCaseProvider,
      Provider<BlankUtil> blankUtilProvider, Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<ProductTileAnalyticsEventProvider> analyticsEventProvider,
      Provider<ProductCarouselHeartIconAnalyticsHelper> productCarouselHeartIconAnalyticsHelperProvider) {
    return new ProductSaveToListViewModel_Factory(saveToListUseCaseProvider, blankUtilProvider, ioDispatcherProvider, storeProvider, analyticsEventProvider, productCarouselHeartIconAnalyticsHelperProvider);
  }

  /**
   * Takes resolved values rather than providers, so code that already holds the instances can
   * build the view model without a factory. The argument order must match the constructor.
   */
  public static ProductSaveToListViewModel newInstance(SaveToListUseCase saveToListUseCase,
      BlankUtil blankUtil, CoroutineDispatcher ioDispatcher, Store<GlobalAppState> store,
      ProductTileAnalyticsEventProvider analyticsEventProvider,
      ProductCarouselHeartIconAnalyticsHelper productCarouselHeartIconAnalyticsHelper) {
    return new ProductSaveToListViewModel(saveToListUseCase, blankUtil, ioDispatcher, store, analyticsEventProvider, productCarouselHeartIconAnalyticsHelper);
  }
}

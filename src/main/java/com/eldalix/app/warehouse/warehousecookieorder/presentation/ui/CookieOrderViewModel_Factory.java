/*
 * Builds CookieOrderViewModel for Dagger from six dependency providers held by one factory object.
 * create only wraps the providers. get asks each provider for a value at call time and passes the
 * results to newInstance, which calls the view model constructor with the arguments in a fixed
 * order. Each get call yields a new view model, while the providers passed in decide whether its
 * dependencies are new or shared.
 */
package com.eldalix.app.warehouse.warehousecookieorder.presentation.ui;

import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.warehouse.warehousecakeorder.domain.usecase.CakeOrderDateTimeUseCase;
import com.eldalix.app.warehouse.warehousecookieorder.analytics.CookieOrderAnalytics;
import com.eldalix.app.warehouse.warehousecookieorder.domain.usecase.CookieOrderUseCase;
import com.eldalix.app.warehouse.warehousecookieorder.presentation.common.CookieOrderQuantityUtils;
import com.eldalix.app.warehouse.warehouseioh.presentation.util.WarehouseIOHUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CookieOrderViewModel_Factory implements Factory<CookieOrderViewModel> {
  // The date and time use case comes from the cake-order package and is reused here for the cookie
  // order view model.
  private final Provider<CakeOrderDateTimeUseCase> dateTimeUseCaseProvider;

  private final Provider<CookieOrderUseCase> cookieOrderUseCaseProvider;

  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<CookieOrderAnalytics> analyticsProvider;

  private final Provider<CookieOrderQuantityUtils> cookiesOrderQuantityUtilsProvider;

  private final Provider<WarehouseIOHUtil> warehouseIOHUtilProvider;

  public CookieOrderViewModel_Factory(Provider<CakeOrderDateTimeUseCase> dateTimeUseCaseProvider,
      Provider<CookieOrderUseCase> cookieOrderUseCaseProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<CookieOrderAnalytics> analyticsProvider,
      Provider<CookieOrderQuantityUtils> cookiesOrderQuantityUtilsProvider,
      Provider<WarehouseIOHUtil> warehouseIOHUtilProvider) {
    // The constructor only stores the providers and calls none of them, so building the factory
    // creates no dependency yet.
    this.dateTimeUseCaseProvider = dateTimeUseCaseProvider;
    this.cookieOrderUseCaseProvider = cookieOrderUseCaseProvider;
    this.storeProvider = storeProvider;
    this.analyticsProvider = analyticsProvider;
    this.cookiesOrderQuantityUtilsProvider = cookiesOrderQuantityUtilsProvider;
    this.warehouseIOHUtilProvider = warehouseIOHUtilProvider;
  }

  // Each provider is called in turn before the constructor runs, so if one of them throws, no view
  // model is built. A null provider handed to create fails only here, with a NullPointerException.
  @Override
  public CookieOrderViewModel get() {
    return newInstance(dateTimeUseCaseProvider.get(), cookieOrderUseCaseProvider.get(), storeProvider.get(), analyticsProvider.get(), cookiesOrderQuantityUtilsProvider.get(), warehouseIOHUtilProvider.get());
  }

  // The static entry point the component uses to wire providers. It adds no checks of its own, so
  // a null provider is caught only later, in get.
  public static CookieOrderViewModel_Factory create(
      Provider<CakeOrderDateTimeUseCase> dateTimeUseCaseProvider,
      Provider<CookieOrderUseCase> cookieOrderUseCaseProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<CookieOrderAnalytics> analyticsProvider,
      Provider<CookieOrderQuantityUtils> cookiesOrderQuantityUtilsProvider,
      Provider<WarehouseIOHUtil> warehouseIOHUtilProvider) {
    return new CookieOrderViewModel_Factory(dateTimeUseCaseProvider, cookieOrderUseCaseProvider, storeProvider, analyticsProvider, cookiesOrderQuantityUtilsProvider, warehouseIOHUtilProvider);
  }

  // Builds the view model from instances the caller already has, with no provider involved. The
  // six declared types differ, so swapping two arguments compiles only if one type is assignable
  // to the other.
  public static CookieOrderViewModel newInstance(CakeOrderDateTimeUseCase dateTimeUseCase,
      CookieOrderUseCase cookieOrderUseCase, Store<GlobalAppState> store,
      CookieOrderAnalytics analytics, CookieOrderQuantityUtils cookieOrderQuantityUtils,
      WarehouseIOHUtil warehouseIOHUtil) {
    // The argument order must match the CookieOrderViewModel constructor. cookieOrderQuantityUtils
    // fills the slot that get takes from cookiesOrderQuantityUtilsProvider.
    return new CookieOrderViewModel(dateTimeUseCase, cookieOrderUseCase, store, analytics, cookieOrderQuantityUtils, warehouseIOHUtil);
  }
}

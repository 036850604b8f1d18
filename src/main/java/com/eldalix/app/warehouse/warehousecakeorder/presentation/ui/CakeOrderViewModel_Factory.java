/*
 * Builds CakeOrderViewModel objects for the Dagger graph from five providers: the date-time use
 * case, the cake order use case, the cookie order use case, the GlobalAppState store and the cake
 * analytics. The graph calls create once with the providers and then calls get for each view model
 * it needs. get pulls one value from every provider, in constructor order, and hands them to
 * newInstance, which runs the constructor.
 */
package com.eldalix.app.warehouse.warehousecakeorder.presentation.ui;

import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.warehouse.warehousecakeorder.analytics.CakeOrderAnalytics;
import com.eldalix.app.warehouse.warehousecakeorder.domain.usecase.CakeOrderDateTimeUseCase;
import com.eldalix.app.warehouse.warehousecakeorder.domain.usecase.CakeOrderUseCase;
import com.eldalix.app.warehouse.warehousecookieorder.domain.usecase.CookieOrderUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CakeOrderViewModel_Factory implements Factory<CakeOrderViewModel> {
  private final Provider<CakeOrderDateTimeUseCase> dateTimeUserCaseProvider;

  private final Provider<CakeOrderUseCase> cakeOrderUseCaseProvider;

  private final Provider<CookieOrderUseCase> cookiesOrderUseCaseProvider;

  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<CakeOrderAnalytics> analyticsProvider;

  public CakeOrderViewModel_Factory(Provider<CakeOrderDateTimeUseCase> dateTimeUserCaseProvider,
      Provider<CakeOrderUseCase> cakeOrderUseCaseProvider,
      Provider<CookieOrderUseCase> cookiesOrderUseCaseProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<CakeOrderAnalytics> analyticsProvider) {
    this.dateTimeUserCaseProvider = dateTimeUserCaseProvider;
    this.cakeOrderUseCaseProvider = cakeOrderUseCaseProvider;
    this.cookiesOrderUseCaseProvider = cookiesOrderUseCaseProvider;
    this.storeProvider = storeProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public CakeOrderViewModel get() {
    // Each call asks all five providers again and builds a new view model, so a dependency bound
    // without a scope may be a new object each time. The argument order must match newInstance's
    // parameter order.
    return newInstance(dateTimeUserCaseProvider.get(), cakeOrderUseCaseProvider.get(), cookiesOrderUseCaseProvider.get(), storeProvider.get(), analyticsProvider.get());
  }

  /**
   * Only wraps the providers and fetches nothing, so it can be called before the dependencies
   * themselves can be built; values are pulled later, in get.
   */
  public static CakeOrderViewModel_Factory create(
      Provider<CakeOrderDateTimeUseCase> dateTimeUserCaseProvider,
      Provider<CakeOrderUseCase> cakeOrderUseCaseProvider,
      Provider<CookieOrderUseCase> cookiesOrderUseCaseProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<CakeOrderAnalytics> analyticsProvider) {
    return new CakeOrderViewModel_Factory(dateTimeUserCaseProvider, cakeOrderUseCaseProvider, cookiesOrderUseCaseProvider, storeProvider, analyticsProvider);
  }

  /**
   * Static, so a caller that already holds the five dependencies can build the view model without
   * a factory object; the argument order mirrors the CakeOrderViewModel constructor.
   */
  public static CakeOrderViewModel newInstance(CakeOrderDateTimeUseCase dateTimeUserCase,
      CakeOrderUseCase cakeOrderUseCase, CookieOrderUseCase cookiesOrderUseCase,
      Store<GlobalAppState> store, CakeOrderAnalytics analytics) {
    return new CakeOrderViewModel(dateTimeUserCase, cakeOrderUseCase, cookiesOrderUseCase, store, analytics);
  }
}

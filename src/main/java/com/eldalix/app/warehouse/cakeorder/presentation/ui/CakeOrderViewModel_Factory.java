/*
 * Builds CakeOrderViewModel objects for Dagger from four providers kept in final fields. get()
 * resolves them and passes the values through newInstance() to the view-model constructor. Each
 * call therefore yields a new view model built from whatever the providers return at that moment.
 * create() only wraps the providers and does no work with them.
 */
package com.eldalix.app.warehouse.cakeorder.presentation.ui;

import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.warehouse.cakeorder.analytics.CakeOrderAnalytics;
import com.eldalix.app.warehouse.cakeorder.domain.usecase.CakeOrderDateTimeUseCase;
import com.eldalix.app.warehouse.cakeorder.domain.usecase.CakeOrderUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CakeOrderViewModel_Factory implements Factory<CakeOrderViewModel> {
  private final Provider<CakeOrderDateTimeUseCase> dateTimeUserCaseProvider;

  private final Provider<CakeOrderUseCase> cakeOrderUseCaseProvider;

  /**
   * The provider carries the full generic type Store<GlobalAppState>, so only a binding for that
   * parameterized store fits this slot.
   */
  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<CakeOrderAnalytics> analyticsProvider;

  public CakeOrderViewModel_Factory(Provider<CakeOrderDateTimeUseCase> dateTimeUserCaseProvider,
      Provider<CakeOrderUseCase> cakeOrderUseCaseProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<CakeOrderAnalytics> analyticsProvider) {
    this.dateTimeUserCaseProvider = dateTimeUserCaseProvider;
    this.cakeOrderUseCaseProvider = cakeOrderUseCaseProvider;
    this.storeProvider = storeProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public CakeOrderViewModel get() {
    // Arguments are evaluated left to right, so the date-time use case is resolved first and
    // analytics last.
    return newInstance(dateTimeUserCaseProvider.get(), cakeOrderUseCaseProvider.get(), storeProvider.get(), analyticsProvider.get());
  }

  public static CakeOrderViewModel_Factory create(
      Provider<CakeOrderDateTimeUseCase> dateTimeUserCaseProvider,
      Provider<CakeOrderUseCase> cakeOrderUseCaseProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<CakeOrderAnalytics> analyticsProvider) {
    return new CakeOrderViewModel_Factory(dateTimeUserCaseProvider, cakeOrderUseCaseProvider, storeProvider, analyticsProvider);
  }

  /**
   * Takes the same four values in the same order as the providers, so a caller can build the view
   * model without any factory.
   */
  public static CakeOrderViewModel newInstance(
      CakeOrderDateTimeUseCase dateTimeUserCase, CakeOrderUseCase cakeOrderUseCase,
      Store<GlobalAppState> store, CakeOrderAnalytics analytics) {
    return new CakeOrderViewModel(dateTimeUserCase, cakeOrderUseCase, store, analytics);
  }
}

/*
 * Dagger factory for IOHSavingViewModel. It holds one provider per constructor argument: feature
 * flags, the savings use case, the IOH use case, the global app state store, analytics and a
 * coroutine dispatcher. Nothing is resolved until get() is called. Then each provider is asked
 * once and the values are passed to newInstance in the constructor's order.
 */
package com.eldalix.app.warehouse.warehousesavings.ui;

import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.warehouse.warehouseioh.analytics.InventoryIOHAnalytics;
import com.eldalix.app.warehouse.warehouseioh.domain.usecase.BFFIOHUserCase;
import com.eldalix.app.warehouse.warehousesavings.domain.usecase.IOHSavingsUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class IOHSavingViewModel_Factory implements Factory<IOHSavingViewModel> {
  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<IOHSavingsUseCase> iohSavingsUseCaseProvider;

  private final Provider<BFFIOHUserCase> bffIOHUserCaseProvider;

  /**
   * Supplies the Store typed on GlobalAppState, the same store type other factories here take.
   */
  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<InventoryIOHAnalytics> analyticsProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public IOHSavingViewModel_Factory(Provider<FeatureFlag> featureFlagProvider,
      Provider<IOHSavingsUseCase> iohSavingsUseCaseProvider,
      Provider<BFFIOHUserCase> bffIOHUserCaseProvider, Provider<Store<GlobalAppState>> storeProvider,
      Provider<InventoryIOHAnalytics> analyticsProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.featureFlagProvider = featureFlagProvider;
    this.iohSavingsUseCaseProvider = iohSavingsUseCaseProvider;
    this.bffIOHUserCaseProvider = bffIOHUserCaseProvider;
    this.storeProvider = storeProvider;
    this.analyticsProvider = analyticsProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public IOHSavingViewModel get() {
    // The empty @ScopeMetadata means each call builds a new view model and asks every provider
    // again. Whether those arguments are shared objects depends only on how each provider is
    // bound.
    return newInstance(featureFlagProvider.get(), iohSavingsUseCaseProvider.get(), bffIOHUserCaseProvider.get(), storeProvider.get(), analyticsProvider.get(), dispatcherProvider.get());
  }

  /**
   * Only stores the providers. No dependency is created until get() runs, which lets the factory
   * be built before its inputs exist.
   */
  public static IOHSavingViewModel_Factory create(Provider<FeatureFlag> featureFlagProvider,
      Provider<IOHSavingsUseCase> iohSavingsUseCaseProvider,
      Provider<BFFIOHUserCase> bffIOHUserCaseProvider, Provider<Store<GlobalAppState>> storeProvider,
      Provider<InventoryIOHAnalytics> analyticsProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new IOHSavingViewModel_Factory(featureFlagProvider, iohSavingsUseCaseProvider, bffIOHUserCaseProvider, storeProvider, analyticsProvider, dispatcherProvider);
  }

  /**
   * The arguments are positional and must match IOHSavingViewModel's constructor order. If two
   * parameters of the same type there are swapped, the mismatch would compile, so both signatures
   * must change together.
   */
  public static IOHSavingViewModel newInstance(FeatureFlag featureFlag,
      IOHSavingsUseCase iohSavingsUseCase, BFFIOHUserCase bffIOHUserCase,
      Store<GlobalAppState> store, InventoryIOHAnalytics analytics,
      CoroutineDispatcher dispatcher) {
    return new IOHSavingViewModel(featureFlag, iohSavingsUseCase, bffIOHUserCase, store, analytics, dispatcher);
  }
}

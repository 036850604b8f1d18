/*
 * Supplies IOHSavingViewModel instances from one Provider per constructor dependency: feature
 * flags, the savings and BFF use cases, the global app state Store, and analytics. create or the
 * constructor stores the five Providers in a new factory. Each get() then asks every Provider for
 * a value in that order and passes the values to newInstance, which invokes the view model
 * constructor. No scope is recorded, so nothing is cached here.
 */
package com.eldalix.app.warehouse.inventoryonhand.ui;

import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.warehouse.inventoryonhand.analytics.InventoryIOHAnalytics;
import com.eldalix.app.warehouse.inventoryonhand.domain.usercase.BFFIOHUserCase;
import com.eldalix.app.warehouse.inventoryonhand.domain.usercase.IOHSavingsUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class IOHSavingViewModel_Factory implements Factory<IOHSavingViewModel> {
  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<IOHSavingsUseCase> iohSavingsUseCaseProvider;

  private final Provider<BFFIOHUserCase> bffIOHUserCaseProvider;

  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<InventoryIOHAnalytics> analyticsProvider;

  /**
   * The arguments are only stored, and no Provider is called until get().
   */
  public IOHSavingViewModel_Factory(Provider<FeatureFlag> featureFlagProvider,
      Provider<IOHSavingsUseCase> iohSavingsUseCaseProvider,
      Provider<BFFIOHUserCase> bffIOHUserCaseProvider, Provider<Store<GlobalAppState>> storeProvider,
      Provider<InventoryIOHAnalytics> analyticsProvider) {
    this.featureFlagProvider = featureFlagProvider;
    this.iohSavingsUseCaseProvider = iohSavingsUseCaseProvider;
    this.bffIOHUserCaseProvider = bffIOHUserCaseProvider;
    this.storeProvider = storeProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public IOHSavingViewModel get() {
    // Providers are read on every call rather than at construction, so each new view model gets
    // whatever instance each binding yields at that moment; the argument order must match
    // newInstance's parameters.
    return newInstance(featureFlagProvider.get(), iohSavingsUseCaseProvider.get(), bffIOHUserCaseProvider.get(), storeProvider.get(), analyticsProvider.get());
  }

  public static IOHSavingViewModel_Factory create(Provider<FeatureFlag> featureFlagProvider,
      Provider<IOHSavingsUseCase> iohSavingsUseCaseProvider,
      Provider<BFFIOHUserCase> bffIOHUserCaseProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<InventoryIOHAnalytics> analyticsProvider) {
    return new IOHSavingViewModel_Factory(featureFlagProvider, iohSavingsUseCaseProvider, bffIOHUserCaseProvider, storeProvider, analyticsProvider);
  }

  /**
   * Static path that bypasses the Providers and builds the view model from dependencies that are
   * already resolved.
   */
  public static IOHSavingViewModel newInstance(FeatureFlag featureFlag,
      IOHSavingsUseCase iohSavingsUseCase, BFFIOHUserCase bffiohUserCase,
      Store<GlobalAppState> store, InventoryIOHAnalytics analytics) {
    return new IOHSavingViewModel(featureFlag, iohSavingsUseCase, bffiohUserCase, store, analytics);
  }
}

/*
 * Builds WarehouseAndDeliveryCodeSelectorViewModel for Dagger from a provider of the global app
 * state Store and a provider of the Logger, either through a provider-backed factory or directly
 * from ready dependencies.
 */
package com.eldalix.app.ui.whselector.ui;

import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.statemanagement.GlobalAppState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WarehouseAndDeliveryCodeSelectorViewModel_Factory implements Factory<WarehouseAndDeliveryCodeSelectorViewModel> {
  private final Provider<Store<GlobalAppState>> globalAppStateProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * Each get calls both providers afresh and passes the store before the logger, matching the
   * constructor's order.
   */
  @Override
  public WarehouseAndDeliveryCodeSelectorViewModel get() {
    return newInstance(globalAppStateProvider.get(), loggerProvider.get());
  }

  public WarehouseAndDeliveryCodeSelectorViewModel_Factory(
      Provider<Store<GlobalAppState>> globalAppStateProvider, Provider<Logger> loggerProvider) {
    this.globalAppStateProvider = globalAppStateProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Returns a new factory on every call, since each one captures the providers it is given.
   */
  public static WarehouseAndDeliveryCodeSelectorViewModel_Factory create(
      Provider<Store<GlobalAppState>> globalAppStateProvider, Provider<Logger> loggerProvider) {
    return new WarehouseAndDeliveryCodeSelectorViewModel_Factory(globalAppStateProvider, loggerProvider);
  }

  /**
   * Builds the view model straight from ready dependencies, bypassing the providers.
   */
  public static WarehouseAndDeliveryCodeSelectorViewModel newInstance(
      Store<GlobalAppState> globalAppState, Logger logger) {
    return new WarehouseAndDeliveryCodeSelectorViewModel(globalAppState, logger);
  }
}

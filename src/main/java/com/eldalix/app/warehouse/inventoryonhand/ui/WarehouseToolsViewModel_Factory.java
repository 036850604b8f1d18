/*
 * Supplies WarehouseToolsViewModel instances from ten Providers: feature flags, warehouse store
 * selection, the BFF inventory use case, the global app state Store, a logger, analytics, the
 * warehouse tools use case, a blank utility, a DataStore preference manager and the CS ads product
 * list use case. Building the factory only stores those Providers. Each get() resolves all ten and
 * hands them to newInstance, which calls the view model constructor. No scope or qualifier is
 * recorded, so every get() yields a new view model and each dependency comes from its unqualified
 * binding.
 */
package com.eldalix.app.warehouse.inventoryonhand.ui;

import com.eldalix.app.blankutil.BlankUtil;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.warehouse.inventoryonhand.analytics.InventoryIOHAnalytics;
import com.eldalix.app.warehouse.inventoryonhand.domain.usercase.BFFIOHUserCase;
import com.eldalix.app.warehouse.inventoryonhand.domain.usercase.CSAdsProductListUseCase;
import com.eldalix.app.warehouse.inventoryonhand.domain.usercase.WarehouseToolsUserCase;
import com.eldalix.app.warehouse.storeselector.domain.GetWarehouseStoreSelectionUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WarehouseToolsViewModel_Factory implements Factory<WarehouseToolsViewModel> {
  /**
   * The field order follows the constructor's parameter order, which get() relies on when it
   * passes values to newInstance.
   */
  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<GetWarehouseStoreSelectionUseCase> getWarehouseStoreSelectionUseCaseProvider;

  private final Provider<BFFIOHUserCase> bffIohUserCaseProvider;

  private final Provider<Store<GlobalAppState>> storeProvider;

  /**
   * Each view model receives its Logger from this Provider when it is built; the factory keeps no
   * Logger of its own.
   */
  private final Provider<Logger> loggerProvider;

  private final Provider<InventoryIOHAnalytics> analyticsProvider;

  private final Provider<WarehouseToolsUserCase> warehouseToolsUserCaseProvider;

  private final Provider<BlankUtil> blankUtilProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<CSAdsProductListUseCase> csAdsProductListUseCaseProvider;

  /**
   * Nothing is resolved here; a missing or null Provider shows up only later, as an exception from
   * get().
   */
  public WarehouseToolsViewModel_Factory(Provider<FeatureFlag> featureFlagProvider,
      Provider<GetWarehouseStoreSelectionUseCase> getWarehouseStoreSelectionUseCaseProvider,
      Provider<BFFIOHUserCase> bffIohUserCaseProvider, Provider<Store<GlobalAppState>> storeProvider,
      Provider<Logger> loggerProvider, Provider<InventoryIOHAnalytics> analyticsProvider,
      Provider<WarehouseToolsUserCase> warehouseToolsUserCaseProvider,
      Provider<BlankUtil> blankUtilProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<CSAdsProductListUseCase> csAdsProductListUseCaseProvider) {
    this.featureFlagProvider = featureFlagProvider;
    this.getWarehouseStoreSelectionUseCaseProvider = getWarehouseStoreSelectionUseCaseProvider;
    this.bffIohUserCaseProvider = bffIohUserCaseProvider;
    this.storeProvider = storeProvider;
    this.loggerProvider = loggerProvider;
    this.analyticsProvider = analyticsProvider;
    this.warehouseToolsUserCaseProvider = warehouseToolsUserCaseProvider;
    this.blankUtilProvider = blankUtilProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.csAdsProductListUseCaseProvider = csAdsProductListUseCaseProvider;
  }

  /**
   * This is the Factory method the graph calls; newInstance holds the only constructor call, so
   * both paths build the view model the same way.
   */
  @Override
  public WarehouseToolsViewModel get() {
    // Dependencies are fetched in one pass, left to right; if any Provider throws, the remaining
    // ones are not queried and no view model is built.
    return newInstance(featureFlagProvider.get(), getWarehouseStoreSelectionUseCaseProvider.get(), bffIohUserCaseProvider.get(), storeProvider.get(), loggerProvider.get(), analyticsProvider.get(), warehouseToolsUserCaseProvider.get(), blankUtilProvider.get(), dataStorePrefManagerProvider.get(), csAdsProductListUseCaseProvider.get());
  }

  /**
   * Static counterpart to the constructor used for wiring; it returns a new factory on every call,
   * unlike the key factories, which share one instance.
   */
  public static WarehouseToolsViewModel_Factory create(Provider<FeatureFlag> featureFlagProvider,
      Provider<GetWarehouseStoreSelectionUseCase> getWarehouseStoreSelectionUseCaseProvider,
      Provider<BFFIOHUserCase> bffIohUserCaseProvider, Provider<Store<GlobalAppState>> storeProvider,
      Provider<Logger> loggerProvider, Provider<InventoryIOHAnalytics> analyticsProvider,
      Provider<WarehouseToolsUserCase> warehouseToolsUserCaseProvider,
      Provider<BlankUtil> blankUtilProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<CSAdsProductListUseCase> csAdsProductListUseCaseProvider) {
    return new WarehouseToolsViewModel_Factory(featureFlagProvider, getWarehouseStoreSelectionUseCaseProvider, bffIohUserCaseProvider, storeProvider, loggerProvider, analyticsProvider, warehouseToolsUserCaseProvider, blankUtilProvider, dataStorePrefManagerProvider, csAdsProductListUseCaseProvider);
  }

  /**
   * Builds the view model from dependencies that are already resolved, without touching any
   * Provider, so hand-written wiring or tests can call it directly.
   */
  public static WarehouseToolsViewModel newInstance(FeatureFlag featureFlag,
      GetWarehouseStoreSelectionUseCase getWarehouseStoreSelectionUseCase,
      BFFIOHUserCase bffiohUserCase, Store<GlobalAppState> store, Logger logger,
      InventoryIOHAnalytics analytics, WarehouseToolsUserCase warehouseToolsUserCase,
      BlankUtil blankUtil, DataStorePrefManager dataStorePrefManager,
      CSAdsProductListUseCase csAdsProductListUseCase) {
    return new WarehouseToolsViewModel(featureFlag, getWarehouseStoreSelectionUseCase, bffiohUserCase, store, logger, analytics, warehouseToolsUserCase, blankUtil, dataStorePrefManager, csAdsProductListUseCase);
  }
}

/*
 * Builds WarehouseDeliveryCodeSelectionViewModel for dependency injection by holding one Provider
 * per constructor dependency and resolving them only when an instance is requested. The static
 * create method wraps a set of providers in a new factory. get pulls one value from each provider
 * and passes them to newInstance, which calls the view model constructor directly. The factory
 * keeps no other state, so each get call builds a new view model. Whether the dependencies
 * themselves are shared between view models depends on the providers supplied.
 */
package com.eldalix.app.warehouse.storeselector.presentation.ui;

import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.network.interfaces.JsonParser;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.core.telemetry.Telemetry;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.warehouse.storeselector.domain.GetDeliveryCodeUseCase;
import com.eldalix.app.warehouse.storeselector.domain.GetDistributionCenterUseCase;
import com.eldalix.app.warehouse.storeselector.domain.GetWarehouseStoreSelectionUseCase;
import com.eldalix.app.warehouse.warehousecakeorder.domain.usecase.CakeOrderUseCase;
import com.eldalix.app.warehouse.warehouseioh.analytics.InventoryIOHAnalytics;
import com.eldalix.app.warehouse.warehousemain.analytics.WarehouseAnalytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata("com.eldalix.app.common.di.DefaultDispatcher")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WarehouseDeliveryCodeSelectionViewModel_Factory implements Factory<WarehouseDeliveryCodeSelectionViewModel> {
  // Providers are stored instead of resolved values so that nothing is created until get runs;
  // each of the thirteen fields feeds exactly one constructor argument.
  private final Provider<GetDeliveryCodeUseCase> getDeliveryCodeUseCaseProvider;

  private final Provider<GetDistributionCenterUseCase> getDistributionCenterUseCaseProvider;

  private final Provider<GetWarehouseStoreSelectionUseCase> getWarehouseStoreSelectionUseCaseProvider;

  private final Provider<CakeOrderUseCase> cakeOrderUseCaseProvider;

  private final Provider<WarehouseAnalytics> analyticsProvider;

  private final Provider<InventoryIOHAnalytics> iohAnalyticsProvider;

  private final Provider<Telemetry> telemetryProvider;

  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<JsonParser> jsonParserProvider;

  // Supplies the qualified dispatcher; it is the last argument, matching the last parameter of the
  // view model constructor.
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  // Only stores the providers and calls none of them, so building the factory creates no
  // dependency objects.
  public WarehouseDeliveryCodeSelectionViewModel_Factory(
      Provider<GetDeliveryCodeUseCase> getDeliveryCodeUseCaseProvider,
      Provider<GetDistributionCenterUseCase> getDistributionCenterUseCaseProvider,
      Provider<GetWarehouseStoreSelectionUseCase> getWarehouseStoreSelectionUseCaseProvider,
      Provider<CakeOrderUseCase> cakeOrderUseCaseProvider,
      Provider<WarehouseAnalytics> analyticsProvider,
      Provider<InventoryIOHAnalytics> iohAnalyticsProvider,
      Provider<Telemetry> telemetryProvider, Provider<Store<GlobalAppState>> storeProvider,
      Provider<Logger> loggerProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<JsonParser> jsonParserProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.getDeliveryCodeUseCaseProvider = getDeliveryCodeUseCaseProvider;
    this.getDistributionCenterUseCaseProvider = getDistributionCenterUseCaseProvider;
    this.getWarehouseStoreSelectionUseCaseProvider = getWarehouseStoreSelectionUseCaseProvider;
    this.cakeOrderUseCaseProvider = cakeOrderUseCaseProvider;
    this.analyticsProvider = analyticsProvider;
    this.iohAnalyticsProvider = iohAnalyticsProvider;
    this.telemetryProvider = telemetryProvider;
    this.storeProvider = storeProvider;
    this.loggerProvider = loggerProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.jsonParserProvider = jsonParserProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  // Calls each provider once, left to right in constructor order. A provider that builds a new
  // object per call therefore gives every view model its own dependency. If any provider throws,
  // no view model is created.
  @Override
  public WarehouseDeliveryCodeSelectionViewModel get() {
    return newInstance(getDeliveryCodeUseCaseProvider.get(), getDistributionCenterUseCaseProvider.get(), getWarehouseStoreSelectionUseCaseProvider.get(), cakeOrderUseCaseProvider.get(), analyticsProvider.get(), iohAnalyticsProvider.get(), telemetryProvider.get(), storeProvider.get(), loggerProvider.get(), featureFlagProvider.get(), dataStorePrefManagerProvider.get(), jsonParserProvider.get(), defaultDispatcherProvider.get());
  }

  // Static entry point that takes the same providers in the same order as the constructor; it
  // returns a new factory on every call rather than a shared instance.
  public static WarehouseDeliveryCodeSelectionViewModel_Factory create(
      Provider<GetDeliveryCodeUseCase> getDeliveryCodeUseCaseProvider,
      Provider<GetDistributionCenterUseCase> getDistributionCenterUseCaseProvider,
      Provider<GetWarehouseStoreSelectionUseCase> getWarehouseStoreSelectionUseCaseProvider,
      Provider<CakeOrderUseCase> cakeOrderUseCaseProvider,
      Provider<WarehouseAnalytics> analyticsProvider,
      Provider<InventoryIOHAnalytics> iohAnalyticsProvider,
      Provider<Telemetry> telemetryProvider, Provider<Store<GlobalAppState>> storeProvider,
      Provider<Logger> loggerProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<JsonParser> jsonParserProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new WarehouseDeliveryCodeSelectionViewModel_Factory(getDeliveryCodeUseCaseProvider, getDistributionCenterUseCaseProvider, getWarehouseStoreSelectionUseCaseProvider, cakeOrderUseCaseProvider, analyticsProvider, iohAnalyticsProvider, telemetryProvider, storeProvider, loggerProvider, featureFlagProvider, dataStorePrefManagerProvider, jsonParserProvider, defaultDispatcherProvider);
  }

  // Skips the providers and calls the view model constructor with values that are already
  // resolved, so both get and direct callers build the object the same way; argument order follows
  // the constructor.
  public static WarehouseDeliveryCodeSelectionViewModel newInstance(
      GetDeliveryCodeUseCase getDeliveryCodeUseCase,
      GetDistributionCenterUseCase getDistributionCenterUseCase,
      GetWarehouseStoreSelectionUseCase getWarehouseStoreSelectionUseCase,
      CakeOrderUseCase cakeOrderUseCase, WarehouseAnalytics analytics,
      InventoryIOHAnalytics iohAnalytics, Telemetry telemetry,
      Store<GlobalAppState> store, Logger logger, FeatureFlag featureFlag,
      DataStorePrefManager dataStorePrefManager, JsonParser jsonParser,
      CoroutineDispatcher defaultDispatcher) {
    return new WarehouseDeliveryCodeSelectionViewModel(getDeliveryCodeUseCase, getDistributionCenterUseCase, getWarehouseStoreSelectionUseCase, cakeOrderUseCase, analytics, iohAnalytics, telemetry, store, logger, featureFlag, dataStorePrefManager, jsonParser, defaultDispatcher);
  }
}

/*
 * Builds WarehouseServiceViewModel for Dagger from thirteen dependency providers held by one
 * factory object. create and the constructor only store the providers. get asks each provider for
 * a value at call time, in the order the fields are declared, and passes the results to
 * newInstance, which calls the view model constructor with the arguments in the same order. Each
 * get call therefore produces a new view model, while the providers passed in decide whether its
 * dependencies are new or shared.
 */
package com.eldalix.app.warehouse.warehousedetails.presentation.ui;

import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.telemetry.Telemetry;
import com.eldalix.app.data.WarehouseRepository;
import com.eldalix.app.model.util.WarehouseTimeUtil;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.translation.localizedstrings.WarehouseStringUseCase;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.warehouse.warehousemain.analytics.WarehouseAnalytics;
import com.eldalix.app.warehouse.warehousemain.data.repository.SpecialEventRepository;
import com.eldalix.app.warehouse.warehousemain.util.GasPriceUtilImpl;
import com.eldalix.app.warehouse.warehousemain.util.WarehouseUtil;
import com.google.gson.Gson;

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
public final class WarehouseServiceViewModel_Factory implements Factory<WarehouseServiceViewModel> {
  private final Provider<WarehouseAnalytics> analyticsProvider;

  private final Provider<WarehouseUtil> warehouseUtilProvider;

  // The field is typed with the concrete class GasPriceUtilImpl, so the dependency graph must
  // offer a binding for that class itself.
  private final Provider<GasPriceUtilImpl> gasPriceUtilProvider;

  private final Provider<WarehouseTimeUtil> warehouseTimeUtilProvider;

  private final Provider<WarehouseRepository> warehouseRepositoryProvider;

  private final Provider<SpecialEventRepository> specialEventRepositoryProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<Logger> loggerProvider;

  // The view model receives its Gson from the dependency graph, so its serialization settings come
  // from whatever binding supplies Gson, not from a default created here.
  private final Provider<Gson> gsonProvider;

  private final Provider<Telemetry> telemetryProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<WarehouseStringUseCase> warehouseStringUseCaseProvider;

  // Only stores the thirteen providers and calls none of them, so building the factory creates no
  // dependency. The parameter order matches the order used by create, get and newInstance.
  public WarehouseServiceViewModel_Factory(Provider<WarehouseAnalytics> analyticsProvider,
      Provider<WarehouseUtil> warehouseUtilProvider,
      Provider<GasPriceUtilImpl> gasPriceUtilProvider,
      Provider<WarehouseTimeUtil> warehouseTimeUtilProvider,
      Provider<WarehouseRepository> warehouseRepositoryProvider,
      Provider<SpecialEventRepository> specialEventRepositoryProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Logger> loggerProvider,
      Provider<Gson> gsonProvider, Provider<Telemetry> telemetryProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<Configuration> configurationProvider,
      Provider<WarehouseStringUseCase> warehouseStringUseCaseProvider) {
    this.analyticsProvider = analyticsProvider;
    this.warehouseUtilProvider = warehouseUtilProvider;
    this.gasPriceUtilProvider = gasPriceUtilProvider;
    this.warehouseTimeUtilProvider = warehouseTimeUtilProvider;
    this.warehouseRepositoryProvider = warehouseRepositoryProvider;
    this.specialEventRepositoryProvider = specialEventRepositoryProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.loggerProvider = loggerProvider;
    this.gsonProvider = gsonProvider;
    this.telemetryProvider = telemetryProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.configurationProvider = configurationProvider;
    this.warehouseStringUseCaseProvider = warehouseStringUseCaseProvider;
  }

  // Every provider field is read here, one after another from left to right, before the
  // constructor runs. If any provider throws, construction stops and no partly built view model is
  // returned. A null provider passed to create fails only at this point, with a
  // NullPointerException.
  @Override
  public WarehouseServiceViewModel get() {
    return newInstance(analyticsProvider.get(), warehouseUtilProvider.get(), gasPriceUtilProvider.get(), warehouseTimeUtilProvider.get(), warehouseRepositoryProvider.get(), specialEventRepositoryProvider.get(), dataStorePrefManagerProvider.get(), loggerProvider.get(), gsonProvider.get(), telemetryProvider.get(), featureFlagProvider.get(), configurationProvider.get(), warehouseStringUseCaseProvider.get());
  }

  // The static counterpart of the constructor that the component uses to wire providers. It checks
  // nothing, so bad input shows up only when get runs.
  public static WarehouseServiceViewModel_Factory create(
      Provider<WarehouseAnalytics> analyticsProvider,
      Provider<WarehouseUtil> warehouseUtilProvider,
      Provider<GasPriceUtilImpl> gasPriceUtilProvider,
      Provider<WarehouseTimeUtil> warehouseTimeUtilProvider,
      Provider<WarehouseRepository> warehouseRepositoryProvider,
      Provider<SpecialEventRepository> specialEventRepositoryProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Logger> loggerProvider,
      Provider<Gson> gsonProvider, Provider<Telemetry> telemetryProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<Configuration> configurationProvider,
      Provider<WarehouseStringUseCase> warehouseStringUseCaseProvider) {
    return new WarehouseServiceViewModel_Factory(analyticsProvider, warehouseUtilProvider, gasPriceUtilProvider, warehouseTimeUtilProvider, warehouseRepositoryProvider, specialEventRepositoryProvider, dataStorePrefManagerProvider, loggerProvider, gsonProvider, telemetryProvider, featureFlagProvider, configurationProvider, warehouseStringUseCaseProvider);
  }

  // Builds the view model from instances the caller already has, skipping the providers entirely.
  // The arguments are matched by position. Because the thirteen declared types differ, swapping
  // two arguments compiles only if one type is assignable to the other.
  public static WarehouseServiceViewModel newInstance(WarehouseAnalytics analytics,
      WarehouseUtil warehouseUtil, GasPriceUtilImpl gasPriceUtil,
      WarehouseTimeUtil warehouseTimeUtil, WarehouseRepository warehouseRepository,
      SpecialEventRepository specialEventRepository, DataStorePrefManager dataStorePrefManager,
      Logger logger, Gson gson, Telemetry telemetry, FeatureFlag featureFlag,
      Configuration configuration, WarehouseStringUseCase warehouseStringUseCase) {
    // The argument order must match the WarehouseServiceViewModel constructor. Adding or
    // reordering a dependency means changing the fields, the constructor, create, get and this
    // call all together.
    return new WarehouseServiceViewModel(analytics, warehouseUtil, gasPriceUtil, warehouseTimeUtil, warehouseRepository, specialEventRepository, dataStorePrefManager, logger, gson, telemetry, featureFlag, configuration, warehouseStringUseCase);
  }
}

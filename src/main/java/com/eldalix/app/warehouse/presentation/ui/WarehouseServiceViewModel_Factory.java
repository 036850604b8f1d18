/*
 * Builds WarehouseServiceViewModel instances for Dagger and Hilt from eleven providers, one per
 * constructor argument. create wraps the providers in a new factory. Each get resolves them all
 * and forwards the values through newInstance to the view model constructor. No instance is
 * cached, so each get returns a new view model.
 */
package com.eldalix.app.warehouse.presentation.ui;

import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.telemetry.Telemetry;
import com.eldalix.app.data.WarehouseRepository;
import com.eldalix.app.model.util.WarehouseTimeUtil;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.warehouse.analytics.WarehouseAnalytics;
import com.eldalix.app.warehouse.data.repository.SpecialEventRepository;
import com.eldalix.app.warehouse.util.GasPriceUtilImpl;
import com.eldalix.app.warehouse.util.WarehouseUtil;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The empty qualifier metadata means no constructor argument is qualified, so Dagger looks up each
 * one by its type alone.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WarehouseServiceViewModel_Factory implements Factory<WarehouseServiceViewModel> {
  private final Provider<WarehouseAnalytics> analyticsProvider;

  private final Provider<WarehouseUtil> warehouseUtilProvider;

  /**
   * Asks for the concrete GasPriceUtilImpl rather than an abstraction, so the graph must be able
   * to supply that class itself.
   */
  private final Provider<GasPriceUtilImpl> gasPriceUtilProvider;

  private final Provider<WarehouseTimeUtil> warehouseTimeUtilProvider;

  private final Provider<WarehouseRepository> warehouseRepositoryProvider;

  private final Provider<SpecialEventRepository> specialEventRepositoryProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * The Gson instance comes from the graph, so any custom adapters or settings it has are set by
   * that binding, not here.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<Telemetry> telemetryProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  /**
   * Keeps the providers unresolved and unchecked. A null provider is only noticed as a
   * NullPointerException when get first runs.
   */
  public WarehouseServiceViewModel_Factory(Provider<WarehouseAnalytics> analyticsProvider,
      Provider<WarehouseUtil> warehouseUtilProvider, Provider<GasPriceUtilImpl> gasPriceUtilProvider,
      Provider<WarehouseTimeUtil> warehouseTimeUtilProvider,
      Provider<WarehouseRepository> warehouseRepositoryProvider,
      Provider<SpecialEventRepository> specialEventRepositoryProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Logger> loggerProvider,
      Provider<Gson> gsonProvider, Provider<Telemetry> telemetryProvider,
      Provider<FeatureFlag> featureFlagProvider) {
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
  }

  /**
   * Fetches every provider in constructor order on each call. A provider that throws aborts the
   * call before the view model is created, and the providers after it are not resolved.
   */
  @Override
  public WarehouseServiceViewModel get() {
    return newInstance(analyticsProvider.get(), warehouseUtilProvider.get(), gasPriceUtilProvider.get(), warehouseTimeUtilProvider.get(), warehouseRepositoryProvider.get(), specialEventRepositoryProvider.get(), dataStorePrefManagerProvider.get(), loggerProvider.get(), gsonProvider.get(), telemetryProvider.get(), featureFlagProvider.get());
  }

  /**
   * Static entry point for obtaining the factory; each call returns a new factory around the given
   * providers.
   */
  public static WarehouseServiceViewModel_Factory create(
      Provider<WarehouseAnalytics> analyticsProvider, Provider<WarehouseUtil> warehouseUtilProvider,
      Provider<GasPriceUtilImpl> gasPriceUtilProvider,
      Provider<WarehouseTimeUtil> warehouseTimeUtilProvider,
      Provider<WarehouseRepository> warehouseRepositoryProvider,
      Provider<SpecialEventRepository> specialEventRepositoryProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Logger> loggerProvider,
      Provider<Gson> gsonProvider, Provider<Telemetry> telemetryProvider,
      Provider<FeatureFlag> featureFlagProvider) {
    return new WarehouseServiceViewModel_Factory(analyticsProvider, warehouseUtilProvider, gasPriceUtilProvider, warehouseTimeUtilProvider, warehouseRepositoryProvider, specialEventRepositoryProvider, dataStorePrefManagerProvider, loggerProvider, gsonProvider, telemetryProvider, featureFlagProvider);
  }

  /**
   * Argument order must match the view model constructor. All eleven types differ, so a mismatch
   * is a compile error rather than a silent swap. Tests can call this directly to build the view
   * model from plain objects.
   */
  public static WarehouseServiceViewModel newInstance(WarehouseAnalytics analytics,
      WarehouseUtil warehouseUtil, GasPriceUtilImpl gasPriceUtil,
      WarehouseTimeUtil warehouseTimeUtil, WarehouseRepository warehouseRepository,
      SpecialEventRepository specialEventRepository, DataStorePrefManager dataStorePrefManager,
      Logger logger, Gson gson, Telemetry telemetry, FeatureFlag featureFlag) {
    return new WarehouseServiceViewModel(analytics, warehouseUtil, gasPriceUtil, warehouseTimeUtil, warehouseRepository, specialEventRepository, dataStorePrefManager, logger, gson, telemetry, featureFlag);
  }
}

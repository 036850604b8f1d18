/*
 * Builds WarehouseMapViewModel instances for Dagger and Hilt from twelve providers, one per
 * constructor argument. The factory is obtained through create and stores the providers. Each get
 * call resolves every provider and passes the values to newInstance, which calls the view model
 * constructor. Nothing is cached, so every get builds a new view model.
 */
package com.eldalix.app.warehouse.presentation.ui;

import android.content.Context;
import android.location.Geocoder;

import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.core.telemetry.Telemetry;
import com.eldalix.app.data.WarehouseRepository;
import com.eldalix.app.model.util.LocationUtil;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.warehouse.analytics.WarehouseAnalytics;
import com.eldalix.app.warehouse.inventoryonhand.domain.usercase.WarehouseToolsUserCase;
import com.eldalix.app.warehouse.util.filter.WarehouseFilterManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The qualifier metadata records that a constructor dependency carries Hilt's ApplicationContext
 * qualifier. That is why the Context provider is expected to supply the application context rather
 * than an activity.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class WarehouseMapViewModel_Factory implements Factory<WarehouseMapViewModel> {
  /**
   * Supplies the Context bound under the ApplicationContext qualifier; it is resolved only inside
   * get.
   */
  private final Provider<Context> contextProvider;

  /**
   * The generic type must match the binding exactly, Store of GlobalAppState, or Dagger cannot
   * resolve it.
   */
  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<LocationUtil> locationUtilProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<WarehouseToolsUserCase> warehouseToolsUserCaseProvider;

  private final Provider<WarehouseRepository> repositoryProvider;

  private final Provider<WarehouseAnalytics> analyticsProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<WarehouseFilterManager> filterManagerProvider;

  /**
   * The Geocoder is taken from the graph rather than built here, so its binding decides which
   * context and locale it uses.
   */
  private final Provider<Geocoder> geocoderProvider;

  private final Provider<Telemetry> telemetryProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  /**
   * Stores the providers without resolving or checking them. A null provider surfaces only as a
   * NullPointerException on the first get.
   */
  public WarehouseMapViewModel_Factory(Provider<Context> contextProvider,
      Provider<Store<GlobalAppState>> storeProvider, Provider<LocationUtil> locationUtilProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<WarehouseToolsUserCase> warehouseToolsUserCaseProvider,
      Provider<WarehouseRepository> repositoryProvider,
      Provider<WarehouseAnalytics> analyticsProvider, Provider<Logger> loggerProvider,
      Provider<WarehouseFilterManager> filterManagerProvider, Provider<Geocoder> geocoderProvider,
      Provider<Telemetry> telemetryProvider, Provider<FeatureFlag> featureFlagProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
    this.locationUtilProvider = locationUtilProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.warehouseToolsUserCaseProvider = warehouseToolsUserCaseProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.loggerProvider = loggerProvider;
    this.filterManagerProvider = filterManagerProvider;
    this.geocoderProvider = geocoderProvider;
    this.telemetryProvider = telemetryProvider;
    this.featureFlagProvider = featureFlagProvider;
  }

  /**
   * Resolves the twelve providers left to right, in constructor-argument order, on each call. If a
   * provider throws, the rest are not resolved and no view model is built.
   */
  @Override
  public WarehouseMapViewModel get() {
    return newInstance(contextProvider.get(), storeProvider.get(), locationUtilProvider.get(), dataStorePrefManagerProvider.get(), warehouseToolsUserCaseProvider.get(), repositoryProvider.get(), analyticsProvider.get(), loggerProvider.get(), filterManagerProvider.get(), geocoderProvider.get(), telemetryProvider.get(), featureFlagProvider.get());
  }

  /**
   * Static entry point for obtaining the factory. It adds nothing beyond the constructor and
   * returns a new factory on each call.
   */
  public static WarehouseMapViewModel_Factory create(Provider<Context> contextProvider,
      Provider<Store<GlobalAppState>> storeProvider, Provider<LocationUtil> locationUtilProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<WarehouseToolsUserCase> warehouseToolsUserCaseProvider,
      Provider<WarehouseRepository> repositoryProvider,
      Provider<WarehouseAnalytics> analyticsProvider, Provider<Logger> loggerProvider,
      Provider<WarehouseFilterManager> filterManagerProvider, Provider<Geocoder> geocoderProvider,
      Provider<Telemetry> telemetryProvider, Provider<FeatureFlag> featureFlagProvider) {
    return new WarehouseMapViewModel_Factory(contextProvider, storeProvider, locationUtilProvider, dataStorePrefManagerProvider, warehouseToolsUserCaseProvider, repositoryProvider, analyticsProvider, loggerProvider, filterManagerProvider, geocoderProvider, telemetryProvider, featureFlagProvider);
  }

  /**
   * Passes the arguments in the exact order the constructor declares them, so the parameter lists
   * of newInstance, get and the constructor must stay aligned. Every argument has a distinct type,
   * so a reordering fails to compile rather than silently swapping values. It can also be called
   * directly with plain objects to build the view model without providers.
   */
  public static WarehouseMapViewModel newInstance(Context context,
      Store<GlobalAppState> store, LocationUtil locationUtil,
      DataStorePrefManager dataStorePrefManager,
      WarehouseToolsUserCase warehouseToolsUserCase, WarehouseRepository repository,
      WarehouseAnalytics analytics, Logger logger, WarehouseFilterManager filterManager,
      Geocoder geocoder, Telemetry telemetry, FeatureFlag featureFlag) {
    return new WarehouseMapViewModel(context, store, locationUtil, dataStorePrefManager, warehouseToolsUserCase, repository, analytics, logger, filterManager, geocoder, telemetry, featureFlag);
  }
}

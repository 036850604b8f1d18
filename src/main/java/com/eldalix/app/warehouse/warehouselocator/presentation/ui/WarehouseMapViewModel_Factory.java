/*
 * Builds WarehouseMapViewModel instances for Dagger, as a Factory. It keeps one Provider for each
 * of the fourteen constructor arguments. get pulls a value from every provider and passes them to
 * newInstance, which calls the ViewModel constructor directly. The empty ScopeMetadata marks the
 * binding as unscoped, so every get call builds a new ViewModel. The QualifierMetadata records
 * that the Context argument is bound with Hilt's ApplicationContext qualifier, so it is the
 * application context rather than an activity.
 */
package com.eldalix.app.warehouse.warehouselocator.presentation.ui;

import android.content.Context;
import android.location.Geocoder;

import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.core.telemetry.Telemetry;
import com.eldalix.app.data.WarehouseRepository;
import com.eldalix.app.model.util.LocationUtil;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.translation.localizedstrings.WarehouseStringUseCase;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.warehouse.warehousemain.analytics.WarehouseAnalytics;
import com.eldalix.app.warehouse.warehousemain.util.filter.WarehouseFilterManager;
import com.eldalix.app.warehouse.warehousetools.domain.usecase.WarehouseToolsUserCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class WarehouseMapViewModel_Factory implements Factory<WarehouseMapViewModel> {
    /**
     * Qualified with ApplicationContext, so the ViewModel holds a context that outlives any single
     * screen.
     */
    private final Provider<Context> contextProvider;

    /**
     * Store parameterised on GlobalAppState; the type argument is part of the Dagger binding key,
     * so a Store of another state type would not match.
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
     * An android.location.Geocoder resolved from its own binding; this factory only passes it
     * through.
     */
    private final Provider<Geocoder> geocoderProvider;

    private final Provider<Telemetry> telemetryProvider;

    private final Provider<FeatureFlag> featureFlagProvider;

    private final Provider<Configuration> configurationProvider;

    private final Provider<WarehouseStringUseCase> warehouseStringUseCaseProvider;

    /**
     * Stores the fourteen providers without null checks. Their order here matches the order of the
     * ViewModel constructor parameters, which newInstance relies on.
     */
    public WarehouseMapViewModel_Factory(Provider<Context> contextProvider, Provider<Store<GlobalAppState>> storeProvider, Provider<LocationUtil> locationUtilProvider, Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<WarehouseToolsUserCase> warehouseToolsUserCaseProvider, Provider<WarehouseRepository> repositoryProvider, Provider<WarehouseAnalytics> analyticsProvider, Provider<Logger> loggerProvider, Provider<WarehouseFilterManager> filterManagerProvider, Provider<Geocoder> geocoderProvider, Provider<Telemetry> telemetryProvider, Provider<FeatureFlag> featureFlagProvider, Provider<Configuration> configurationProvider, Provider<WarehouseStringUseCase> warehouseStringUseCaseProvider) {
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
        this.configurationProvider = configurationProvider;
        this.warehouseStringUseCaseProvider = warehouseStringUseCaseProvider;
    }

    /**
     * Calls all fourteen providers on every call, in constructor-argument order, context first and
     * warehouseStringUseCase last. If any provider throws, no ViewModel is built and the exception
     * reaches the caller.
     */
    @Override
    public WarehouseMapViewModel get() {
        return newInstance(contextProvider.get(), storeProvider.get(), locationUtilProvider.get(), dataStorePrefManagerProvider.get(), warehouseToolsUserCaseProvider.get(), repositoryProvider.get(), analyticsProvider.get(), loggerProvider.get(), filterManagerProvider.get(), geocoderProvider.get(), telemetryProvider.get(), featureFlagProvider.get(), configurationProvider.get(), warehouseStringUseCaseProvider.get());
    }

    /**
     * Returns a new factory on each call; it holds only providers, so nothing is resolved until
     * get runs.
     */
    public static WarehouseMapViewModel_Factory create(Provider<Context> contextProvider, Provider<Store<GlobalAppState>> storeProvider, Provider<LocationUtil> locationUtilProvider, Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<WarehouseToolsUserCase> warehouseToolsUserCaseProvider, Provider<WarehouseRepository> repositoryProvider, Provider<WarehouseAnalytics> analyticsProvider, Provider<Logger> loggerProvider, Provider<WarehouseFilterManager> filterManagerProvider, Provider<Geocoder> geocoderProvider, Provider<Telemetry> telemetryProvider, Provider<FeatureFlag> featureFlagProvider, Provider<Configuration> configurationProvider, Provider<WarehouseStringUseCase> warehouseStringUseCaseProvider) {
        return new WarehouseMapViewModel_Factory(contextProvider, storeProvider, locationUtilProvider, dataStorePrefManagerProvider, warehouseToolsUserCaseProvider, repositoryProvider, analyticsProvider, loggerProvider, filterManagerProvider, geocoderProvider, telemetryProvider, featureFlagProvider, configurationProvider, warehouseStringUseCaseProvider);
    }

    /**
     * Takes values that are already resolved and calls the constructor once per call. Arguments
     * are passed by position in the same order as the parameter list, so adding or reordering a
     * constructor parameter means changing this list, get, create and the constructor together.
     */
    public static WarehouseMapViewModel newInstance(Context context,
            Store<GlobalAppState> store, LocationUtil locationUtil,
            DataStorePrefManager dataStorePrefManager, WarehouseToolsUserCase warehouseToolsUserCase,
            WarehouseRepository repository, WarehouseAnalytics analytics, Logger logger,
            WarehouseFilterManager filterManager, Geocoder geocoder, Telemetry telemetry,
            FeatureFlag featureFlag, Configuration configuration,
            WarehouseStringUseCase warehouseStringUseCase) {
        return new WarehouseMapViewModel(context, store, locationUtil, dataStorePrefManager, warehouseToolsUserCase, repository, analytics, logger, filterManager, geocoder, telemetry, featureFlag, configuration, warehouseStringUseCase);
    }
}

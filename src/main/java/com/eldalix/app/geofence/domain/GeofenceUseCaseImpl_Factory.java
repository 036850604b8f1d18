/*
 * Builds GeofenceUseCaseImpl objects for Dagger from ten providers. These cover a Context, a
 * geofence feature flag, fetching geofences by count, a georegion repository, location, geofence
 * making, the app version, geofence and georegion utilities and log reporting. create stores the
 * providers without calling any of them. Each get() resolves every provider once and hands the
 * values to newInstance, which calls the GeofenceUseCaseImpl constructor with the same argument
 * order. The factory shares no state between calls beyond the stored providers.
 */
package com.eldalix.app.geofence.domain;

import android.content.Context;

import com.eldalix.app.bff.domain.FetchGeofencesByCount;
import com.eldalix.app.geofence.data.location.LocationProvider;
import com.eldalix.app.geofence.data.maker.GeofenceMaker;
import com.eldalix.app.geofence.data.repository.GeoregionRepository;
import com.eldalix.app.geofence.manager.GeofenceFeatureFlag;
import com.eldalix.app.geofence.report.GeofenceLogReportUtil;
import com.eldalix.app.geofence.util.GeofenceUtil;
import com.eldalix.app.geofence.util.GeoregionUtil;
import com.eldalix.app.ui.util.AppVersionProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope is recorded only as metadata; get() itself builds a fresh
 * GeofenceUseCaseImpl every time it runs.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class GeofenceUseCaseImpl_Factory implements Factory<GeofenceUseCaseImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<GeofenceFeatureFlag> geofenceFeatureFlagProvider;

  private final Provider<FetchGeofencesByCount> fetchGeofencesByCountProvider;

  private final Provider<GeoregionRepository> georegionRepositoryProvider;

  /**
   * Holds a Provider of LocationProvider, not a LocationProvider itself, despite lacking the
   * Provider suffix the other fields use.
   */
  private final Provider<LocationProvider> locationProvider;

  private final Provider<GeofenceMaker> geofenceMakerProvider;

  /**
   * Likewise a Provider wrapping an AppVersionProvider; call get() on it to reach the actual
   * version provider.
   */
  private final Provider<AppVersionProvider> appVersionProvider;

  private final Provider<GeofenceUtil> geofenceUtilProvider;

  private final Provider<GeoregionUtil> georegionUtilProvider;

  private final Provider<GeofenceLogReportUtil> geofenceLogReportUtilProvider;

  public GeofenceUseCaseImpl_Factory(Provider<Context> contextProvider,
      Provider<GeofenceFeatureFlag> geofenceFeatureFlagProvider,
      Provider<FetchGeofencesByCount> fetchGeofencesByCountProvider,
      Provider<GeoregionRepository> georegionRepositoryProvider,
      Provider<LocationProvider> locationProvider, Provider<GeofenceMaker> geofenceMakerProvider,
      Provider<AppVersionProvider> appVersionProvider,
      Provider<GeofenceUtil> geofenceUtilProvider,
      Provider<GeoregionUtil> georegionUtilProvider,
      Provider<GeofenceLogReportUtil> geofenceLogReportUtilProvider) {
    this.contextProvider = contextProvider;
    this.geofenceFeatureFlagProvider = geofenceFeatureFlagProvider;
    this.fetchGeofencesByCountProvider = fetchGeofencesByCountProvider;
    this.georegionRepositoryProvider = georegionRepositoryProvider;
    this.locationProvider = locationProvider;
    this.geofenceMakerProvider = geofenceMakerProvider;
    this.appVersionProvider = appVersionProvider;
    this.geofenceUtilProvider = geofenceUtilProvider;
    this.georegionUtilProvider = georegionUtilProvider;
    this.geofenceLogReportUtilProvider = geofenceLogReportUtilProvider;
  }

  @Override
  public GeofenceUseCaseImpl get() {
    // Each of the ten providers is asked exactly once per call, left to right in constructor
    // order; if any provider throws, no GeofenceUseCaseImpl is created and later providers are not
    // called.
    return newInstance(contextProvider.get(), geofenceFeatureFlagProvider.get(), fetchGeofencesByCountProvider.get(), georegionRepositoryProvider.get(), locationProvider.get(), geofenceMakerProvider.get(), appVersionProvider.get(), geofenceUtilProvider.get(), georegionUtilProvider.get(), geofenceLogReportUtilProvider.get());
  }

  /**
   * Only wraps the providers in a new factory; no dependency is resolved until get() runs.
   */
  public static GeofenceUseCaseImpl_Factory create(Provider<Context> contextProvider,
      Provider<GeofenceFeatureFlag> geofenceFeatureFlagProvider,
      Provider<FetchGeofencesByCount> fetchGeofencesByCountProvider,
      Provider<GeoregionRepository> georegionRepositoryProvider,
      Provider<LocationProvider> locationProvider, Provider<GeofenceMaker> geofenceMakerProvider,
      Provider<AppVersionProvider> appVersionProvider,
      Provider<GeofenceUtil> geofenceUtilProvider,
      Provider<GeoregionUtil> georegionUtilProvider,
      Provider<GeofenceLogReportUtil> geofenceLogReportUtilProvider) {
    return new GeofenceUseCaseImpl_Factory(contextProvider, geofenceFeatureFlagProvider, fetchGeofencesByCountProvider, georegionRepositoryProvider, locationProvider, geofenceMakerProvider, appVersionProvider, geofenceUtilProvider, georegionUtilProvider, geofenceLogReportUtilProvider);
  }

  /**
   * Takes values that are already resolved, so a caller holding them can build the use case
   * without any providers; the argument order must stay in step with the constructor and with the
   * call inside get().
   */
  public static GeofenceUseCaseImpl newInstance(Context context,
      GeofenceFeatureFlag geofenceFeatureFlag,
      FetchGeofencesByCount fetchGeofencesByCount, GeoregionRepository georegionRepository,
      LocationProvider locationProvider, GeofenceMaker geofenceMaker,
      AppVersionProvider appVersionProvider, GeofenceUtil geofenceUtil,
      GeoregionUtil georegionUtil, GeofenceLogReportUtil geofenceLogReportUtil) {
    return new GeofenceUseCaseImpl(context, geofenceFeatureFlag, fetchGeofencesByCount, georegionRepository, locationProvider, geofenceMaker, appVersionProvider, geofenceUtil, georegionUtil, geofenceLogReportUtil);
  }
}

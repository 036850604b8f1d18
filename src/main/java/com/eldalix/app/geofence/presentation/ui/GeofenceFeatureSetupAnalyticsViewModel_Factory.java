/*
 * Builds GeofenceFeatureSetupAnalyticsViewModel for Dagger from one analytics dependency. get()
 * reads the provider and passes the value to newInstance, and create() wraps a given provider in a
 * new factory.
 */
package com.eldalix.app.geofence.presentation.ui;

import com.eldalix.app.geofence.analytics.GeofenceAnalytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GeofenceFeatureSetupAnalyticsViewModel_Factory implements Factory<GeofenceFeatureSetupAnalyticsViewModel> {
  /**
   * The view model's only dependency. It is read again on every get() call.
   */
  private final Provider<GeofenceAnalytics> geofenceAnalyticsProvider;

  public GeofenceFeatureSetupAnalyticsViewModel_Factory(
      Provider<GeofenceAnalytics> geofenceAnalyticsProvider) {
    this.geofenceAnalyticsProvider = geofenceAnalyticsProvider;
  }

  @Override
  public GeofenceFeatureSetupAnalyticsViewModel get() {
    // Each call makes a new view model. The analytics object may or may not be shared, depending
    // on how its provider is scoped.
    return newInstance(geofenceAnalyticsProvider.get());
  }

  public static GeofenceFeatureSetupAnalyticsViewModel_Factory create(
      Provider<GeofenceAnalytics> geofenceAnalyticsProvider) {
    return new GeofenceFeatureSetupAnalyticsViewModel_Factory(geofenceAnalyticsProvider);
  }

  /**
   * Lets code build the view model directly with an object it already has, without going through a
   * provider.
   */
  public static GeofenceFeatureSetupAnalyticsViewModel newInstance(
      GeofenceAnalytics geofenceAnalytics) {
    return new GeofenceFeatureSetupAnalyticsViewModel(geofenceAnalytics);
  }
}

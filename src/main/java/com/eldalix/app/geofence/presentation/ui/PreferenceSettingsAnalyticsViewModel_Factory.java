/*
 * Builds PreferenceSettingsAnalyticsViewModel instances for the dependency graph. get pulls a
 * GeofenceAnalytics from the stored provider and passes it to newInstance, which calls the
 * constructor. create and the public constructor are two equivalent ways to wrap a provider.
 */
package com.eldalix.app.geofence.presentation.ui;

import com.eldalix.app.geofence.analytics.GeofenceAnalytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PreferenceSettingsAnalyticsViewModel_Factory implements Factory<PreferenceSettingsAnalyticsViewModel> {
  private final Provider<GeofenceAnalytics> geofenceAnalyticsProvider;

  public PreferenceSettingsAnalyticsViewModel_Factory(
      Provider<GeofenceAnalytics> geofenceAnalyticsProvider) {
    this.geofenceAnalyticsProvider = geofenceAnalyticsProvider;
  }

  @Override
  public PreferenceSettingsAnalyticsViewModel get() {
    // Each call to get does a fresh provider lookup, so whether the analytics object is shared
    // depends on the provider's scope, not on this factory.
    return newInstance(geofenceAnalyticsProvider.get());
  }

  public static PreferenceSettingsAnalyticsViewModel_Factory create(
      Provider<GeofenceAnalytics> geofenceAnalyticsProvider) {
    return new PreferenceSettingsAnalyticsViewModel_Factory(geofenceAnalyticsProvider);
  }

  /**
   * Usable directly when the caller already holds a GeofenceAnalytics and wants no provider
   * lookup.
   */
  public static PreferenceSettingsAnalyticsViewModel newInstance(
      GeofenceAnalytics geofenceAnalytics) {
    return new PreferenceSettingsAnalyticsViewModel(geofenceAnalytics);
  }
}

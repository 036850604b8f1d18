/*
 * Dagger factory that produces GeofenceAnalyticsImpl from an Analytics provider. create stores the
 * provider, and get resolves it and hands the result to newInstance, which calls the constructor.
 * The empty ScopeMetadata marks the binding as unscoped, and get builds a new instance on every
 * call.
 */
package com.eldalix.app.geofence.analytics;

import com.eldalix.app.core.analytics.Analytics;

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
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class GeofenceAnalyticsImpl_Factory implements Factory<GeofenceAnalyticsImpl> {
  private final Provider<Analytics> analyticsProvider;

  public GeofenceAnalyticsImpl_Factory(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public GeofenceAnalyticsImpl get() {
    return newInstance(analyticsProvider.get());
  }

  public static GeofenceAnalyticsImpl_Factory create(Provider<Analytics> analyticsProvider) {
    return new GeofenceAnalyticsImpl_Factory(analyticsProvider);
  }

  // Lets a caller that already holds an Analytics instance construct the implementation without a
  // provider.
  public static GeofenceAnalyticsImpl newInstance(Analytics analytics) {
    return new GeofenceAnalyticsImpl(analytics);
  }
}

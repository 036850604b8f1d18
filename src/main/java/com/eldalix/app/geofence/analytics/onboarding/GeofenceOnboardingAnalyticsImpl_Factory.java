/*
 * Dagger factory that produces GeofenceOnboardingAnalyticsImpl from an Analytics provider. create
 * stores the provider. get resolves the provider and passes the result to newInstance, which calls
 * the constructor directly.
 */
package com.eldalix.app.geofence.analytics.onboarding;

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
public final class GeofenceOnboardingAnalyticsImpl_Factory implements Factory<GeofenceOnboardingAnalyticsImpl> {
  private final Provider<Analytics> analyticsProvider;

  public GeofenceOnboardingAnalyticsImpl_Factory(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public GeofenceOnboardingAnalyticsImpl get() {
    // Returns a new instance on every call, since the empty ScopeMetadata leaves the binding
    // unscoped and this class caches nothing.
    return newInstance(analyticsProvider.get());
  }

  public static GeofenceOnboardingAnalyticsImpl_Factory create(Provider<Analytics> analyticsProvider) {
    return new GeofenceOnboardingAnalyticsImpl_Factory(analyticsProvider);
  }

  // Lets a caller holding an Analytics instance construct the implementation without a provider.
  public static GeofenceOnboardingAnalyticsImpl newInstance(Analytics analytics) {
    return new GeofenceOnboardingAnalyticsImpl(analytics);
  }
}

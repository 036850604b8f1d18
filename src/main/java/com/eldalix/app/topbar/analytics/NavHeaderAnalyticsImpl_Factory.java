/*
 * Builds NavHeaderAnalyticsImpl for injection from an Analytics instance and a FeatureFlag, each
 * supplied through its own provider.
 */
package com.eldalix.app.topbar.analytics;

import com.eldalix.app.core.analytics.Analytics;
import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Empty scope metadata leaves the binding unscoped, so every get() constructs a new
 * NavHeaderAnalyticsImpl.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NavHeaderAnalyticsImpl_Factory implements Factory<NavHeaderAnalyticsImpl> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  public NavHeaderAnalyticsImpl_Factory(Provider<Analytics> analyticsProvider,
      Provider<FeatureFlag> featureFlagProvider) {
    this.analyticsProvider = analyticsProvider;
    this.featureFlagProvider = featureFlagProvider;
  }

  @Override
  public NavHeaderAnalyticsImpl get() {
    // Both dependencies are resolved at call time, Analytics first and FeatureFlag second, so each
    // instance gets whatever the providers return at that moment.
    return newInstance(analyticsProvider.get(), featureFlagProvider.get());
  }

  public static NavHeaderAnalyticsImpl_Factory create(Provider<Analytics> analyticsProvider,
      Provider<FeatureFlag> featureFlagProvider) {
    return new NavHeaderAnalyticsImpl_Factory(analyticsProvider, featureFlagProvider);
  }

  /**
   * Static path for when the two dependencies are already in hand; it bypasses the providers
   * entirely.
   */
  public static NavHeaderAnalyticsImpl newInstance(Analytics analytics, FeatureFlag featureFlag) {
    return new NavHeaderAnalyticsImpl(analytics, featureFlag);
  }
}

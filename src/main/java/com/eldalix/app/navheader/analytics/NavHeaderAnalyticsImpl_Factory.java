/*
 * Dagger factory that builds a NavHeaderAnalyticsImpl from an Analytics tracker and a FeatureFlag,
 * each taken from its own injected provider. create stores the providers, get resolves both, and
 * newInstance performs the constructor call that both paths share.
 */
package com.eldalix.app.navheader.analytics;

import com.eldalix.app.core.analytics.Analytics;
import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Empty scope metadata means the binding is unscoped, so no instance is shared between calls.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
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
    // Resolves both providers on each call, analytics first and feature flags second, then builds
    // a new object.
    return newInstance(analyticsProvider.get(), featureFlagProvider.get());
  }

  // Only stores the providers; neither is resolved until get runs.
  public static NavHeaderAnalyticsImpl_Factory create(Provider<Analytics> analyticsProvider,
      Provider<FeatureFlag> featureFlagProvider) {
    return new NavHeaderAnalyticsImpl_Factory(analyticsProvider, featureFlagProvider);
  }

  // Direct constructor passthrough with no checks, for callers that already hold both
  // dependencies.
  public static NavHeaderAnalyticsImpl newInstance(Analytics analytics,
      FeatureFlag featureFlag) {
    return new NavHeaderAnalyticsImpl(analytics, featureFlag);
  }
}

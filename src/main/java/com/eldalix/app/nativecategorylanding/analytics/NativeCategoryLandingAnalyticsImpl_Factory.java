/*
 * Creates NativeCategoryLandingAnalyticsImpl from three dependencies: an Analytics sender, a
 * FeatureFlag source and an AnalyticsDataHelper. get resolves the three providers and hands the
 * results to newInstance, which calls the constructor directly. Unlike the helper factory, its
 * scope metadata names no scope, and get builds a new object on every call.
 */
package com.eldalix.app.nativecategorylanding.analytics;

import com.eldalix.app.common.analytics.AnalyticsDataHelper;
import com.eldalix.app.core.analytics.Analytics;
import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NativeCategoryLandingAnalyticsImpl_Factory implements Factory<NativeCategoryLandingAnalyticsImpl> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<AnalyticsDataHelper> analyticsDataHelperProvider;

  public NativeCategoryLandingAnalyticsImpl_Factory(Provider<Analytics> analyticsProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<AnalyticsDataHelper> analyticsDataHelperProvider) {
    this.analyticsProvider = analyticsProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.analyticsDataHelperProvider = analyticsDataHelperProvider;
  }

  @Override
  public NativeCategoryLandingAnalyticsImpl get() {
    // Providers are resolved in the constructor's parameter order: analytics, then feature flag,
    // then data helper.
    return newInstance(analyticsProvider.get(), featureFlagProvider.get(), analyticsDataHelperProvider.get());
  }

  public static NativeCategoryLandingAnalyticsImpl_Factory create(Provider<Analytics> analyticsProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<AnalyticsDataHelper> analyticsDataHelperProvider) {
    return new NativeCategoryLandingAnalyticsImpl_Factory(analyticsProvider, featureFlagProvider, analyticsDataHelperProvider);
  }

  public static NativeCategoryLandingAnalyticsImpl newInstance(Analytics analytics,
      FeatureFlag featureFlag, AnalyticsDataHelper analyticsDataHelper) {
    // Lets callers build the analytics object from dependencies they already hold, without
    // wrapping them in providers.
    return new NativeCategoryLandingAnalyticsImpl(analytics, featureFlag, analyticsDataHelper);
  }
}

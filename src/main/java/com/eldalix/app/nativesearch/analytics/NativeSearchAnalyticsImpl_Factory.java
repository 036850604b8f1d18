/*
 * Dagger factory that builds NativeSearchAnalyticsImpl from three dependencies: an Analytics, a
 * GrsFeatureFlagImpl and an AnalyticsDataHelper. The constructor and create only store the
 * providers, and get resolves all three and passes them to newInstance in constructor order.
 */
package com.eldalix.app.nativesearch.analytics;

import com.eldalix.app.common.analytics.AnalyticsDataHelper;
import com.eldalix.app.core.analytics.Analytics;
import com.eldalix.app.grs.config.GrsFeatureFlagImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Empty scope metadata, unlike the Singleton-scoped factories beside it, records this binding as
 * unscoped.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NativeSearchAnalyticsImpl_Factory implements Factory<NativeSearchAnalyticsImpl> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<GrsFeatureFlagImpl> featureFlagImplProvider;

  private final Provider<AnalyticsDataHelper> analyticsDataHelperProvider;

  public NativeSearchAnalyticsImpl_Factory(Provider<Analytics> analyticsProvider,
      Provider<GrsFeatureFlagImpl> featureFlagImplProvider,
      Provider<AnalyticsDataHelper> analyticsDataHelperProvider) {
    this.analyticsProvider = analyticsProvider;
    this.featureFlagImplProvider = featureFlagImplProvider;
    this.analyticsDataHelperProvider = analyticsDataHelperProvider;
  }

  @Override
  public NativeSearchAnalyticsImpl get() {
    // The providers are queried in the order analytics, feature flag, helper, and each call yields
    // a new NativeSearchAnalyticsImpl.
    return newInstance(analyticsProvider.get(), featureFlagImplProvider.get(), analyticsDataHelperProvider.get());
  }

  public static NativeSearchAnalyticsImpl_Factory create(Provider<Analytics> analyticsProvider,
      Provider<GrsFeatureFlagImpl> featureFlagImplProvider,
      Provider<AnalyticsDataHelper> analyticsDataHelperProvider) {
    return new NativeSearchAnalyticsImpl_Factory(analyticsProvider, featureFlagImplProvider, analyticsDataHelperProvider);
  }

  /**
   * Direct path to the constructor for callers that already hold all three objects.
   */
  public static NativeSearchAnalyticsImpl newInstance(Analytics analytics,
      GrsFeatureFlagImpl featureFlagImpl, AnalyticsDataHelper analyticsDataHelper) {
    return new NativeSearchAnalyticsImpl(analytics, featureFlagImpl, analyticsDataHelper);
  }
}

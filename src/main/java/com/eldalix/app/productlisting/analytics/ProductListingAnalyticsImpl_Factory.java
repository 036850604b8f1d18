/*
 * Dagger factory for ProductListingAnalyticsImpl, combining an Analytics instance, an
 * AnalyticsDataHelper and a FeatureFlag. It keeps one provider per dependency, asks each for a
 * value on every get() in constructor order, and passes the results to newInstance, the only place
 * the constructor is called. ScopeMetadata names no scope, and get() builds a separate instance on
 * each call.
 */
package com.eldalix.app.productlisting.analytics;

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
public final class ProductListingAnalyticsImpl_Factory implements Factory<ProductListingAnalyticsImpl> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsDataHelper> analyticsDataHelperProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  public ProductListingAnalyticsImpl_Factory(Provider<Analytics> analyticsProvider,
      Provider<AnalyticsDataHelper> analyticsDataHelperProvider,
      Provider<FeatureFlag> featureFlagProvider) {
    this.analyticsProvider = analyticsProvider;
    this.analyticsDataHelperProvider = analyticsDataHelperProvider;
    this.featureFlagProvider = featureFlagProvider;
  }

  @Override
  public ProductListingAnalyticsImpl get() {
    return newInstance(analyticsProvider.get(), analyticsDataHelperProvider.get(), featureFlagProvider.get());
  }

  public static ProductListingAnalyticsImpl_Factory create(Provider<Analytics> analyticsProvider,
      Provider<AnalyticsDataHelper> analyticsDataHelperProvider,
      Provider<FeatureFlag> featureFlagProvider) {
    return new ProductListingAnalyticsImpl_Factory(analyticsProvider, analyticsDataHelperProvider, featureFlagProvider);
  }

  public static ProductListingAnalyticsImpl newInstance(Analytics analytics,
      AnalyticsDataHelper analyticsDataHelper, FeatureFlag featureFlag) {
    return new ProductListingAnalyticsImpl(analytics, analyticsDataHelper, featureFlag);
  }
}

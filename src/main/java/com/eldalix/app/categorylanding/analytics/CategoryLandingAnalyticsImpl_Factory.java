/*
 * Dagger factory that builds CategoryLandingAnalyticsImpl from three dependencies: Analytics,
 * FeatureFlag and AnalyticsDataHelper. Each dependency comes from its own provider, which get()
 * reads freshly on every call before passing all three to newInstance. The scope metadata names no
 * scope, so each get() yields a separate instance. create wraps the providers in a factory, and
 * newInstance builds from dependencies that are already resolved.
 */
package com.eldalix.app.categorylanding.analytics;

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
public final class CategoryLandingAnalyticsImpl_Factory implements Factory<CategoryLandingAnalyticsImpl> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<AnalyticsDataHelper> analyticsDataHelperProvider;

  public CategoryLandingAnalyticsImpl_Factory(Provider<Analytics> analyticsProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<AnalyticsDataHelper> analyticsDataHelperProvider) {
    this.analyticsProvider = analyticsProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.analyticsDataHelperProvider = analyticsDataHelperProvider;
  }

  @Override
  public CategoryLandingAnalyticsImpl get() {
    // Providers are resolved in constructor-argument order: analytics, then featureFlag, then
    // analyticsDataHelper.
    return newInstance(analyticsProvider.get(), featureFlagProvider.get(), analyticsDataHelperProvider.get());
  }

  public static CategoryLandingAnalyticsImpl_Factory create(Provider<Analytics> analyticsProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<AnalyticsDataHelper> analyticsDataHelperProvider) {
    return new CategoryLandingAnalyticsImpl_Factory(analyticsProvider, featureFlagProvider, analyticsDataHelperProvider);
  }

  /**
   * Argument order must match the CategoryLandingAnalyticsImpl constructor, because the arguments
   * are passed positionally.
   */
  public static CategoryLandingAnalyticsImpl newInstance(Analytics analytics,
      FeatureFlag featureFlag, AnalyticsDataHelper analyticsDataHelper) {
    return new CategoryLandingAnalyticsImpl(analytics, featureFlag, analyticsDataHelper);
  }
}

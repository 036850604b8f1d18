/*
 * Builds WarehouseAnalyticsImpl objects for Dagger from three providers. Each get() resolves the
 * providers in constructor order and passes the values to newInstance, which calls the
 * constructor. No scope is recorded, so this factory keeps and reuses nothing.
 */
package com.eldalix.app.warehouse.warehousemain.analytics;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WarehouseAnalyticsImpl_Factory implements Factory<WarehouseAnalyticsImpl> {
  // Queried for the Analytics on every get(), before the other two providers.
  private final Provider<Analytics> analyticsProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<AnalyticsDataHelper> analyticsDataHelperProvider;

  // Only stores the providers; none is called until get().
  public WarehouseAnalyticsImpl_Factory(Provider<Analytics> analyticsProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<AnalyticsDataHelper> analyticsDataHelperProvider) {
    this.analyticsProvider = analyticsProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.analyticsDataHelperProvider = analyticsDataHelperProvider;
  }

  // Each call builds a fresh WarehouseAnalyticsImpl. The providers are read left to right:
  // analytics, then feature flag, then data helper.
  @Override
  public WarehouseAnalyticsImpl get() {
    return newInstance(analyticsProvider.get(), featureFlagProvider.get(), analyticsDataHelperProvider.get());
  }

  // Static counterpart to the constructor, taking the same three providers in the same order.
  public static WarehouseAnalyticsImpl_Factory create(Provider<Analytics> analyticsProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<AnalyticsDataHelper> analyticsDataHelperProvider) {
    return new WarehouseAnalyticsImpl_Factory(analyticsProvider, featureFlagProvider, analyticsDataHelperProvider);
  }

  // Lets a caller that already holds all three dependencies build the object without going through
  // providers.
  public static WarehouseAnalyticsImpl newInstance(Analytics analytics, FeatureFlag featureFlag,
      AnalyticsDataHelper analyticsDataHelper) {
    return new WarehouseAnalyticsImpl(analytics, featureFlag, analyticsDataHelper);
  }
}

/*
 * Builds WarehouseAnalyticsImpl objects for Dagger from two providers kept since construction.
 * get() pulls a current Analytics and FeatureFlag from them and passes both to newInstance().
 * create() and newInstance() let callers either wire up the factory or build the object directly
 * without one.
 */
package com.eldalix.app.warehouse.analytics;

import com.eldalix.app.core.analytics.Analytics;
import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WarehouseAnalyticsImpl_Factory implements Factory<WarehouseAnalyticsImpl> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  public WarehouseAnalyticsImpl_Factory(Provider<Analytics> analyticsProvider,
      Provider<FeatureFlag> featureFlagProvider) {
    this.analyticsProvider = analyticsProvider;
    this.featureFlagProvider = featureFlagProvider;
  }

  @Override
  public WarehouseAnalyticsImpl get() {
    // Both providers are asked on every call, analytics first and then the feature flag, so each
    // new object gets whatever they return at that moment.
    return newInstance(analyticsProvider.get(), featureFlagProvider.get());
  }

  public static WarehouseAnalyticsImpl_Factory create(Provider<Analytics> analyticsProvider,
      Provider<FeatureFlag> featureFlagProvider) {
    return new WarehouseAnalyticsImpl_Factory(analyticsProvider, featureFlagProvider);
  }

  public static WarehouseAnalyticsImpl newInstance(Analytics analytics,
      FeatureFlag featureFlag) {
    return new WarehouseAnalyticsImpl(analytics, featureFlag);
  }
}

/*
 * Builds CakeOrderAnalyticsImpl objects for Dagger from a single Analytics provider stored at
 * construction. get() resolves that provider each time and hands the result to newInstance(),
 * which calls the constructor.
 */
package com.eldalix.app.warehouse.cakeorder.analytics;

import com.eldalix.app.core.analytics.Analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CakeOrderAnalyticsImpl_Factory implements Factory<CakeOrderAnalyticsImpl> {
  private final Provider<Analytics> analyticsProvider;

  public CakeOrderAnalyticsImpl_Factory(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public CakeOrderAnalyticsImpl get() {
    // Nothing is cached here, so every get() call yields a separate object.
    return newInstance(analyticsProvider.get());
  }

  public static CakeOrderAnalyticsImpl_Factory create(Provider<Analytics> analyticsProvider) {
    return new CakeOrderAnalyticsImpl_Factory(analyticsProvider);
  }

  public static CakeOrderAnalyticsImpl newInstance(Analytics analytics) {
    return new CakeOrderAnalyticsImpl(analytics);
  }
}

/*
 * Dagger factory that builds a new CouponAnalyticsImpl from the Analytics dependency every time
 * get is called.
 */
package com.eldalix.app.savings.presentation.ui;

import com.eldalix.app.core.analytics.Analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CouponAnalyticsImpl_Factory implements Factory<CouponAnalyticsImpl> {
  private final Provider<Analytics> analyticsProvider;

  public CouponAnalyticsImpl_Factory(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public CouponAnalyticsImpl get() {
    // Asks the provider on every call and keeps no instance, so how long the Analytics value lives
    // follows its own binding.
    return newInstance(analyticsProvider.get());
  }

  public static CouponAnalyticsImpl_Factory create(Provider<Analytics> analyticsProvider) {
    return new CouponAnalyticsImpl_Factory(analyticsProvider);
  }

  /**
   * Static path for callers that already hold an Analytics value; no provider is involved.
   */
  public static CouponAnalyticsImpl newInstance(Analytics analytics) {
    return new CouponAnalyticsImpl(analytics);
  }
}

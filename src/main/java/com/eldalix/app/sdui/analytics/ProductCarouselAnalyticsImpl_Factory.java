/*
 * Supplies ProductCarouselAnalyticsImpl objects through Dagger, fetching the Analytics dependency
 * from its provider each time one is built.
 */
package com.eldalix.app.sdui.analytics;

import com.eldalix.app.core.analytics.Analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProductCarouselAnalyticsImpl_Factory implements Factory<ProductCarouselAnalyticsImpl> {
  private final Provider<Analytics> analyticsProvider;

  public ProductCarouselAnalyticsImpl_Factory(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ProductCarouselAnalyticsImpl get() {
    // Builds a new instance on every call; nothing is cached here.
    return newInstance(analyticsProvider.get());
  }

  public static ProductCarouselAnalyticsImpl_Factory create(Provider<Analytics> analyticsProvider) {
    return new ProductCarouselAnalyticsImpl_Factory(analyticsProvider);
  }

  /**
   * Direct construction path that skips the provider, for callers that already hold an Analytics.
   */
  public static ProductCarouselAnalyticsImpl newInstance(Analytics analytics) {
    return new ProductCarouselAnalyticsImpl(analytics);
  }
}

/*
 * Dagger factory that builds a new PillBarAnalyticsImpl around the Analytics taken from its
 * provider. With no scope recorded, each get() creates a separate instance.
 */
package com.eldalix.app.topbar.pillbar.analytics;

import com.eldalix.app.core.analytics.Analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PillBarAnalyticsImpl_Factory implements Factory<PillBarAnalyticsImpl> {
  private final Provider<Analytics> analyticsProvider;

  public PillBarAnalyticsImpl_Factory(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public PillBarAnalyticsImpl get() {
    return newInstance(analyticsProvider.get());
  }

  public static PillBarAnalyticsImpl_Factory create(Provider<Analytics> analyticsProvider) {
    return new PillBarAnalyticsImpl_Factory(analyticsProvider);
  }

  /**
   * Static constructor path for callers that already hold an Analytics, so the provider is not
   * used.
   */
  public static PillBarAnalyticsImpl newInstance(Analytics analytics) {
    return new PillBarAnalyticsImpl(analytics);
  }
}

/*
 * Builds FeaturesNavigationInfoAnalyticsImpl for dependency injection. The factory keeps a
 * provider of Analytics. On each get() it asks that provider for an Analytics and passes it to
 * newInstance, which calls the constructor. No scope is declared and the factory caches nothing,
 * so each get() constructs again.
 */
package com.eldalix.app.featuresnavigationinfo.analytics;

import com.eldalix.app.core.analytics.Analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FeaturesNavigationInfoAnalyticsImpl_Factory implements Factory<FeaturesNavigationInfoAnalyticsImpl> {
  private final Provider<Analytics> analyticsProvider;

  public FeaturesNavigationInfoAnalyticsImpl_Factory(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public FeaturesNavigationInfoAnalyticsImpl get() {
    return newInstance(analyticsProvider.get());
  }

  public static FeaturesNavigationInfoAnalyticsImpl_Factory create(
      Provider<Analytics> analyticsProvider) {
    return new FeaturesNavigationInfoAnalyticsImpl_Factory(analyticsProvider);
  }

  /**
   * Static entry that skips the provider, for callers that already hold an Analytics.
   */
  public static FeaturesNavigationInfoAnalyticsImpl newInstance(Analytics analytics) {
    return new FeaturesNavigationInfoAnalyticsImpl(analytics);
  }
}

/*
 * Dagger factory for SplashAnalyticsImpl, which depends only on Analytics. get() takes the
 * Analytics object from its provider and passes it to newInstance, which calls the constructor.
 * create builds a factory around a given provider.
 */
package com.eldalix.app.splash.analytics;

import com.eldalix.app.core.analytics.Analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
public final class SplashAnalyticsImpl_Factory implements Factory<SplashAnalyticsImpl> {
  private final Provider<Analytics> analyticsProvider;

  public SplashAnalyticsImpl_Factory(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public SplashAnalyticsImpl get() {
    // No object is kept, so each call returns a new SplashAnalyticsImpl.
    return newInstance(analyticsProvider.get());
  }

  public static SplashAnalyticsImpl_Factory create(Provider<Analytics> analyticsProvider) {
    return new SplashAnalyticsImpl_Factory(analyticsProvider);
  }

  public static SplashAnalyticsImpl newInstance(Analytics analytics) {
    return new SplashAnalyticsImpl(analytics);
  }
}

/*
 * Builds RewardsAnalyticsImpl for Dagger from two providers, one for Analytics and one for the
 * application Context. create wraps the two providers in a factory. Each get() call pulls a value
 * from both providers and passes them to newInstance, and newInstance lets callers that already
 * hold both values construct directly.
 */
package com.eldalix.app.rewards.analytics;

import android.content.Context;

import com.eldalix.app.core.analytics.Analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * A {@link Factory} for creating {@link RewardsAnalyticsImpl} instances.
 * This class is used by Dagger to create instances of {@link RewardsAnalyticsImpl}.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class RewardsAnalyticsImpl_Factory implements Factory<RewardsAnalyticsImpl> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<Context> appContextProvider;

  public RewardsAnalyticsImpl_Factory(Provider<Analytics> analyticsProvider,
      Provider<Context> appContextProvider) {
    this.analyticsProvider = analyticsProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public RewardsAnalyticsImpl get() {
    // Arguments must follow the constructor order, analytics first and then context. get() caches
    // nothing itself, so the singleton scope recorded in the metadata depends on how Dagger wraps
    // this factory.
    return newInstance(analyticsProvider.get(), appContextProvider.get());
  }

  public static RewardsAnalyticsImpl_Factory create(Provider<Analytics> analyticsProvider,
      Provider<Context> appContextProvider) {
    return new RewardsAnalyticsImpl_Factory(analyticsProvider, appContextProvider);
  }

  public static RewardsAnalyticsImpl newInstance(Analytics analytics, Context context) {
    return new RewardsAnalyticsImpl(analytics, context);
  }
}

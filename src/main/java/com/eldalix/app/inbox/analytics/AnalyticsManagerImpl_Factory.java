/*
 * Builds AnalyticsManagerImpl from an application-context provider and an analytics provider, with
 * get() resolving both and passing them to newInstance. The scope metadata names Singleton, yet
 * get() itself keeps no instance and creates a new one on every call. Only one shared manager
 * exists when the caller holds the result rather than calling get() again.
 */
package com.eldalix.app.inbox.analytics;

import android.content.Context;

import com.eldalix.app.core.analytics.Analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AnalyticsManagerImpl_Factory implements Factory<AnalyticsManagerImpl> {
  /**
   * The qualifier metadata marks this as the application context rather than an activity context.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<Analytics> analyticsProvider;

  public AnalyticsManagerImpl_Factory(Provider<Context> appContextProvider,
      Provider<Analytics> analyticsProvider) {
    this.appContextProvider = appContextProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AnalyticsManagerImpl get() {
    return newInstance(appContextProvider.get(), analyticsProvider.get());
  }

  public static AnalyticsManagerImpl_Factory create(Provider<Context> appContextProvider,
      Provider<Analytics> analyticsProvider) {
    return new AnalyticsManagerImpl_Factory(appContextProvider, analyticsProvider);
  }

  public static AnalyticsManagerImpl newInstance(Context appContext, Analytics analytics) {
    return new AnalyticsManagerImpl(appContext, analytics);
  }
}

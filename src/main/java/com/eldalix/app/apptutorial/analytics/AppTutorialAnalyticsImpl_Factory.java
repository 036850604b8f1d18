/*
 * Supplies AppTutorialAnalyticsImpl to Dagger by pulling an Analytics from its provider and
 * passing it to the constructor.
 */
package com.eldalix.app.apptutorial.analytics;

import com.eldalix.app.core.analytics.Analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppTutorialAnalyticsImpl_Factory implements Factory<AppTutorialAnalyticsImpl> {
  private final Provider<Analytics> analyticsProvider;

  public AppTutorialAnalyticsImpl_Factory(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Calls analyticsProvider.get() and builds a new object on every call; any reuse under the
   * singleton scope comes from the component, not from this factory.
   */
  @Override
  public AppTutorialAnalyticsImpl get() {
    return newInstance(analyticsProvider.get());
  }

  /**
   * Static entry point for wiring; it does the same as calling the constructor.
   */
  public static AppTutorialAnalyticsImpl_Factory create(Provider<Analytics> analyticsProvider) {
    return new AppTutorialAnalyticsImpl_Factory(analyticsProvider);
  }

  public static AppTutorialAnalyticsImpl newInstance(Analytics analytics) {
    return new AppTutorialAnalyticsImpl(analytics);
  }
}

/*
 * Creates PasskeyAnalyticsImpl from an Analytics and an AnalyticsDataHelper. get reads both
 * providers and hands the values to newInstance, create wraps the providers, and newInstance calls
 * the constructor. The Singleton scope in @ScopeMetadata is only recorded here; get itself builds
 * a new object on every call, so keeping one shared instance depends on whatever wraps this
 * factory.
 */
package com.eldalix.app.auth.analytics;

import com.eldalix.app.common.analytics.AnalyticsDataHelper;
import com.eldalix.app.core.analytics.Analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PasskeyAnalyticsImpl_Factory implements Factory<PasskeyAnalyticsImpl> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsDataHelper> analyticsDataHelperProvider;

  public PasskeyAnalyticsImpl_Factory(Provider<Analytics> analyticsProvider,
      Provider<AnalyticsDataHelper> analyticsDataHelperProvider) {
    this.analyticsProvider = analyticsProvider;
    this.analyticsDataHelperProvider = analyticsDataHelperProvider;
  }

  @Override
  public PasskeyAnalyticsImpl get() {
    // Analytics is read before the helper, matching the order of the constructor's arguments.
    return newInstance(analyticsProvider.get(), analyticsDataHelperProvider.get());
  }

  public static PasskeyAnalyticsImpl_Factory create(Provider<Analytics> analyticsProvider,
      Provider<AnalyticsDataHelper> analyticsDataHelperProvider) {
    return new PasskeyAnalyticsImpl_Factory(analyticsProvider, analyticsDataHelperProvider);
  }

  public static PasskeyAnalyticsImpl newInstance(Analytics analytics,
      AnalyticsDataHelper analyticsDataHelper) {
    return new PasskeyAnalyticsImpl(analytics, analyticsDataHelper);
  }
}

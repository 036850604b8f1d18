/*
 * Supplies OnboardingAnalyticsImpl to Dagger from an Analytics provider and an AnalyticsDataHelper
 * provider. get reads both providers and passes the values to newInstance, and create wraps the
 * providers for the component. OnboardingModule binds the OnboardingAnalytics interface to the
 * class built here.
 */
package com.eldalix.app.onboarding.analytics;

import com.eldalix.app.common.analytics.AnalyticsDataHelper;
import com.eldalix.app.core.analytics.Analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class OnboardingAnalyticsImpl_Factory implements Factory<OnboardingAnalyticsImpl> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsDataHelper> analyticsDataHelperProvider;

  public OnboardingAnalyticsImpl_Factory(Provider<Analytics> analyticsProvider,
      Provider<AnalyticsDataHelper> analyticsDataHelperProvider) {
    this.analyticsProvider = analyticsProvider;
    this.analyticsDataHelperProvider = analyticsDataHelperProvider;
  }

  @Override
  public OnboardingAnalyticsImpl get() {
    // Both providers are read on every call and a new object is built each time. This factory
    // keeps no instance, so sharing one depends on the component's scoping.
    return newInstance(analyticsProvider.get(), analyticsDataHelperProvider.get());
  }

  public static OnboardingAnalyticsImpl_Factory create(Provider<Analytics> analyticsProvider,
      Provider<AnalyticsDataHelper> analyticsDataHelperProvider) {
    return new OnboardingAnalyticsImpl_Factory(analyticsProvider, analyticsDataHelperProvider);
  }

  public static OnboardingAnalyticsImpl newInstance(Analytics analytics,
      AnalyticsDataHelper analyticsDataHelper) {
    return new OnboardingAnalyticsImpl(analytics, analyticsDataHelper);
  }
}

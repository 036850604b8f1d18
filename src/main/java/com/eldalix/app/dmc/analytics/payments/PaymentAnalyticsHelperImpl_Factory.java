/*
 * Dagger factory that builds a PaymentAnalyticsHelperImpl from one Analytics provider: get() asks
 * the provider for a value and constructs a new helper on each call, while create and newInstance
 * offer provider-based and direct construction.
 */
package com.eldalix.app.dmc.analytics.payments;

import com.eldalix.app.core.analytics.Analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The singleton scope is recorded only as metadata; the factory keeps no instance, so repeated
 * get() calls return distinct objects.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PaymentAnalyticsHelperImpl_Factory implements Factory<PaymentAnalyticsHelperImpl> {
  private final Provider<Analytics> analyticsProvider;

  public PaymentAnalyticsHelperImpl_Factory(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public PaymentAnalyticsHelperImpl get() {
    return newInstance(analyticsProvider.get());
  }

  public static PaymentAnalyticsHelperImpl_Factory create(Provider<Analytics> analyticsProvider) {
    return new PaymentAnalyticsHelperImpl_Factory(analyticsProvider);
  }

  public static PaymentAnalyticsHelperImpl newInstance(Analytics analytics) {
    return new PaymentAnalyticsHelperImpl(analytics);
  }
}

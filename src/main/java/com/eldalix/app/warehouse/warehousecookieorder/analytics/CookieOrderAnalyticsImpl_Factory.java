/*
 * Builds CookieOrderAnalyticsImpl from a provider of the core Analytics. create stores the
 * provider, and get pulls one Analytics from it on each call and passes it to newInstance, which
 * runs the constructor.
 */
package com.eldalix.app.warehouse.warehousecookieorder.analytics;

import com.eldalix.app.core.analytics.Analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CookieOrderAnalyticsImpl_Factory implements Factory<CookieOrderAnalyticsImpl> {
  private final Provider<Analytics> analyticsProvider;

  public CookieOrderAnalyticsImpl_Factory(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public CookieOrderAnalyticsImpl get() {
    // Nothing is cached here, so every call fetches Analytics again and returns a new
    // CookieOrderAnalyticsImpl.
    return newInstance(analyticsProvider.get());
  }

  public static CookieOrderAnalyticsImpl_Factory create(Provider<Analytics> analyticsProvider) {
    return new CookieOrderAnalyticsImpl_Factory(analyticsProvider);
  }

  public static CookieOrderAnalyticsImpl newInstance(Analytics analytics) {
    return new CookieOrderAnalyticsImpl(analytics);
  }
}

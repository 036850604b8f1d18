/*
 * Builds CakeOrderAnalyticsImpl for dependency injection from a single Analytics provider. create
 * wraps the provider in a new factory. get resolves the provider on each call and hands the value
 * to newInstance, which calls the constructor directly, so every get yields a new implementation
 * object.
 */
package com.eldalix.app.warehouse.warehousecakeorder.analytics;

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
    "KotlinInternalInJava"
})
public final class CakeOrderAnalyticsImpl_Factory implements Factory<CakeOrderAnalyticsImpl> {
  private final Provider<Analytics> analyticsProvider;

  public CakeOrderAnalyticsImpl_Factory(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public CakeOrderAnalyticsImpl get() {
    // The Analytics value is fetched at get time, not when the factory is built, so the binding
    // behind the provider decides whether instances share one Analytics object.
    return newInstance(analyticsProvider.get());
  }

  public static CakeOrderAnalyticsImpl_Factory create(Provider<Analytics> analyticsProvider) {
    return new CakeOrderAnalyticsImpl_Factory(analyticsProvider);
  }

  public static CakeOrderAnalyticsImpl newInstance(Analytics analytics) {
    return new CakeOrderAnalyticsImpl(analytics);
  }
}

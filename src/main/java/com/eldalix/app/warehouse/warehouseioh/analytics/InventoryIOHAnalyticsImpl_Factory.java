/*
 * Dagger factory that builds InventoryIOHAnalyticsImpl from an Analytics instance and an
 * AnalyticsDataHelper. Because no scope is declared, get() asks both providers for a value on
 * every call and constructs a new implementation each time. create() wraps the two providers, and
 * newInstance() builds an instance directly from ready values.
 */
package com.eldalix.app.warehouse.warehouseioh.analytics;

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
public final class InventoryIOHAnalyticsImpl_Factory implements Factory<InventoryIOHAnalyticsImpl> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsDataHelper> analyticsDataHelperProvider;

  public InventoryIOHAnalyticsImpl_Factory(Provider<Analytics> analyticsProvider,
      Provider<AnalyticsDataHelper> analyticsDataHelperProvider) {
    this.analyticsProvider = analyticsProvider;
    this.analyticsDataHelperProvider = analyticsDataHelperProvider;
  }

  @Override
  public InventoryIOHAnalyticsImpl get() {
    // Providers are read in constructor order; whether each call returns fresh dependency objects
    // depends on how those providers are scoped.
    return newInstance(analyticsProvider.get(), analyticsDataHelperProvider.get());
  }

  public static InventoryIOHAnalyticsImpl_Factory create(Provider<Analytics> analyticsProvider,
      Provider<AnalyticsDataHelper> analyticsDataHelperProvider) {
    return new InventoryIOHAnalyticsImpl_Factory(analyticsProvider, analyticsDataHelperProvider);
  }

  public static InventoryIOHAnalyticsImpl newInstance(Analytics analytics,
      AnalyticsDataHelper analyticsDataHelper) {
    return new InventoryIOHAnalyticsImpl(analytics, analyticsDataHelper);
  }
}

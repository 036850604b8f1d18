/*
 * Creates InventoryIOHAnalyticsImpl objects from a single Analytics provider: get() reads the
 * provider and passes the value to newInstance, which calls the constructor. The scope metadata
 * records no scope, and each get() yields a new analytics object.
 */
package com.eldalix.app.warehouse.inventoryonhand.analytics;

import com.eldalix.app.core.analytics.Analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class InventoryIOHAnalyticsImpl_Factory implements Factory<InventoryIOHAnalyticsImpl> {
  private final Provider<Analytics> analyticsProvider;

  public InventoryIOHAnalyticsImpl_Factory(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public InventoryIOHAnalyticsImpl get() {
    return newInstance(analyticsProvider.get());
  }

  public static InventoryIOHAnalyticsImpl_Factory create(
      Provider<Analytics> analyticsProvider) {
    return new InventoryIOHAnalyticsImpl_Factory(analyticsProvider);
  }

  public static InventoryIOHAnalyticsImpl newInstance(Analytics analytics) {
    return new InventoryIOHAnalyticsImpl(analytics);
  }
}

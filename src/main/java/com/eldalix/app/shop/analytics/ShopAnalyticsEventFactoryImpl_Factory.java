/*
 * Dagger factory that builds ShopAnalyticsEventFactoryImpl from a single AnalyticsDataHelper.
 * get() resolves the helper and passes it to newInstance, which calls the constructor; no instance
 * is cached here.
 */
package com.eldalix.app.shop.analytics;

import com.eldalix.app.common.analytics.AnalyticsDataHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton scope is recorded, and the empty qualifier metadata means the dependency is
 * unqualified.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ShopAnalyticsEventFactoryImpl_Factory implements Factory<ShopAnalyticsEventFactoryImpl> {
  private final Provider<AnalyticsDataHelper> analyticsDataHelperProvider;

  public ShopAnalyticsEventFactoryImpl_Factory(Provider<AnalyticsDataHelper> analyticsDataHelperProvider) {
    this.analyticsDataHelperProvider = analyticsDataHelperProvider;
  }

  /**
   * Each call resolves the helper again and returns a new instance.
   */
  @Override
  public ShopAnalyticsEventFactoryImpl get() {
    return newInstance(analyticsDataHelperProvider.get());
  }

  public static ShopAnalyticsEventFactoryImpl_Factory create(
      Provider<AnalyticsDataHelper> analyticsDataHelperProvider) {
    return new ShopAnalyticsEventFactoryImpl_Factory(analyticsDataHelperProvider);
  }

  /**
   * Builds the instance directly from a helper that is already resolved.
   */
  public static ShopAnalyticsEventFactoryImpl newInstance(AnalyticsDataHelper analyticsDataHelper) {
    return new ShopAnalyticsEventFactoryImpl(analyticsDataHelper);
  }
}

/*
 * Supplies ProductCarouselHeartIconAnalyticsHelper objects through Dagger. The helper takes no
 * dependencies, so the factory holds no state.
 */
package com.eldalix.app.sdui.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProductCarouselHeartIconAnalyticsHelper_Factory implements Factory<ProductCarouselHeartIconAnalyticsHelper> {
  @Override
  public ProductCarouselHeartIconAnalyticsHelper get() {
    return newInstance();
  }

  /**
   * Returns one shared factory because a stateless factory needs no second copy; each get() still
   * makes a new helper.
   */
  public static ProductCarouselHeartIconAnalyticsHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProductCarouselHeartIconAnalyticsHelper newInstance() {
    return new ProductCarouselHeartIconAnalyticsHelper();
  }

  /**
   * The JVM initializes this holder class on first access to INSTANCE, so the factory is created
   * lazily and only once, without locking.
   */
  private static final class InstanceHolder {
    static final ProductCarouselHeartIconAnalyticsHelper_Factory INSTANCE = new ProductCarouselHeartIconAnalyticsHelper_Factory();
  }
}

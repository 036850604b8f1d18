/*
 * Dagger factory for ProductCardPillUtilImpl, which takes no dependencies, so get builds a new
 * instance on each call through newInstance.
 */
package com.eldalix.app.nativehome.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ProductCardPillUtilImpl_Factory implements Factory<ProductCardPillUtilImpl> {
  @Override
  public ProductCardPillUtilImpl get() {
    return newInstance();
  }

  public static ProductCardPillUtilImpl_Factory create() {
    // Returns one shared factory, created the first time InstanceHolder is touched; a factory with
    // no fields needs no further copies.
    return InstanceHolder.INSTANCE;
  }

  public static ProductCardPillUtilImpl newInstance() {
    return new ProductCardPillUtilImpl();
  }

  private static final class InstanceHolder {
    static final ProductCardPillUtilImpl_Factory INSTANCE = new ProductCardPillUtilImpl_Factory();
  }
}

/*
 * Supplies ProductVariantComponentViewModel instances to the dependency graph. The view model
 * takes no dependencies, so one shared factory from create() is enough, and each get() builds a
 * fresh view model through newInstance().
 */
package com.eldalix.app.sdui.presentation.component.productCard.productVariant.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProductVariantComponentViewModel_Factory implements Factory<ProductVariantComponentViewModel> {
  @Override
  public ProductVariantComponentViewModel get() {
    return newInstance();
  }

  public static ProductVariantComponentViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProductVariantComponentViewModel newInstance() {
    return new ProductVariantComponentViewModel();
  }

  /**
   * Holder idiom: the JVM initializes this class on the first read of INSTANCE, so the one factory
   * is built lazily and only once.
   */
  private static final class InstanceHolder {
    static final ProductVariantComponentViewModel_Factory INSTANCE = new ProductVariantComponentViewModel_Factory();
  }
}

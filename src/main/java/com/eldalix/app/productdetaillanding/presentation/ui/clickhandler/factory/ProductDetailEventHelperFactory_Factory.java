/*
 * Supplies ProductDetailEventHelperFactory objects, which take no dependencies, so one stateless
 * factory object can serve every request.
 */
package com.eldalix.app.productdetaillanding.presentation.ui.clickhandler.factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProductDetailEventHelperFactory_Factory implements Factory<ProductDetailEventHelperFactory> {
  @Override
  public ProductDetailEventHelperFactory get() {
    return newInstance();
  }

  /**
   * Hands back the one shared factory from InstanceHolder, but each get on it still builds a new
   * ProductDetailEventHelperFactory.
   */
  public static ProductDetailEventHelperFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProductDetailEventHelperFactory newInstance() {
    return new ProductDetailEventHelperFactory();
  }

  /**
   * Nested holder, so INSTANCE is created on the first call to create, and class initialization
   * runs only once even if several threads call create.
   */
  private static final class InstanceHolder {
    static final ProductDetailEventHelperFactory_Factory INSTANCE = new ProductDetailEventHelperFactory_Factory();
  }
}

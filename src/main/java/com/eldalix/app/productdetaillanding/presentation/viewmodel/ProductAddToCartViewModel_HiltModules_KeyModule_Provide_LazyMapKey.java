/*
 * Holds the same class-name string as the BindsModule key, here for the KeyModule entry, so both
 * maps key ProductAddToCartViewModel by one identical name.
 */
package com.eldalix.app.productdetaillanding.presentation.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class ProductAddToCartViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static ProductAddToCartViewModel keepFieldType;

  public static String lazyClassKeyName = "com.eldalix.app.productdetaillanding.presentation.viewmodel.ProductAddToCartViewModel";

  public ProductAddToCartViewModel_HiltModules_KeyModule_Provide_LazyMapKey() {
  }
}

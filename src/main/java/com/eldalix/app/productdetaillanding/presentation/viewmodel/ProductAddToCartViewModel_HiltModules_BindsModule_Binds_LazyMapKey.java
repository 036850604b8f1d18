/*
 * Holds the view model's fully qualified class name as the string key for the BindsModule map
 * entry. A typed static field, marked to keep its type, ties that name to the real class.
 */
package com.eldalix.app.productdetaillanding.presentation.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class ProductAddToCartViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static ProductAddToCartViewModel keepFieldType;

  public static String lazyClassKeyName = "com.eldalix.app.productdetaillanding.presentation.viewmodel.ProductAddToCartViewModel";

  public ProductAddToCartViewModel_HiltModules_BindsModule_Binds_LazyMapKey() {
  }
}

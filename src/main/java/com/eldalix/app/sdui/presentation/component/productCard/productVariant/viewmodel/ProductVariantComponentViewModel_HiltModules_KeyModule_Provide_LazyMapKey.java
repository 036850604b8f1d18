/*
 * Holds the key class's name as a string, so the class-keyed entry for KeyModule.provide can be
 * matched without loading the class.
 */
package com.eldalix.app.sdui.presentation.component.productCard.productVariant.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class ProductVariantComponentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.eldalix.app.sdui.presentation.component.productCard.productVariant.viewmodel.ProductVariantComponentViewModel";

  /**
   * The field's type keeps a real reference to the class named above.
   */
  @KeepFieldType
  static ProductVariantComponentViewModel keepFieldType;
}

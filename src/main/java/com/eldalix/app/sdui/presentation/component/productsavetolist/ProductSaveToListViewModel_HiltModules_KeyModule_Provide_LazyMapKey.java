/*
 * Names the key class as a string, so the class-keyed entry for KeyModule.provide can be matched
 * without loading the class.
 */
package com.eldalix.app.sdui.presentation.component.productsavetolist;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class ProductSaveToListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.eldalix.app.sdui.presentation.component.productsavetolist.ProductSaveToListViewModel";

  /**
   * The field's type keeps a real reference to the named class.
   */
  @KeepFieldType
  static ProductSaveToListViewModel keepFieldType;
}

package com.eldalix.app.shoppinglist.component;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The string below must equal ShoppingListDetailViewModel's fully qualified name.
 */
@IdentifierNameString
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ShoppingListDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // The typed field keeps the class referenced, so that name survives shrinking.
  @KeepFieldType
  static ShoppingListDetailViewModel keepFieldType;

  /**
   * The fully qualified class name that can be used as a {@link dagger.multibindings.IntoMap} key
   * in place of a direct class reference.
   */
  public static String lazyClassKeyName = "com.eldalix.app.shoppinglist.component.ShoppingListDetailViewModel";
}

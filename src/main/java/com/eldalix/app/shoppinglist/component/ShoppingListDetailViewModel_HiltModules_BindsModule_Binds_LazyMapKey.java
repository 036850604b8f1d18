package com.eldalix.app.shoppinglist.component;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The key name below has to keep matching the view model's fully qualified name.
 */
@IdentifierNameString
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ShoppingListDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // This field keeps the view model type referenced, so shrinking leaves that name valid.
  @KeepFieldType
  static ShoppingListDetailViewModel keepFieldType;

  /**
   * The fully qualified class name that can be used as a {@link dagger.multibindings.IntoMap} key
   * in place of a direct class reference.
   */
  public static String lazyClassKeyName = "com.eldalix.app.shoppinglist.component.ShoppingListDetailViewModel";
}

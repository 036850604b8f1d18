/*
 * Names ShoppingContextBottomNavigationViewModel by its fully qualified class name for use as a
 * string map key. The unassigned keepFieldType field keeps a typed reference to that class
 * alongside the string.
 */
package com.eldalix.app.android.ui.shoppingcontext;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "cast",
    "RedundantCast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class ShoppingContextBottomNavigationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.eldalix.app.android.ui.shoppingcontext.ShoppingContextBottomNavigationViewModel";

  @KeepFieldType
  static ShoppingContextBottomNavigationViewModel keepFieldType;
}

/*
 * Holds the PillBarViewModel class name as the string key for the key-module entry; it has the
 * same value as the binds-module key.
 */
package com.eldalix.app.android.ui.menu.pillbar;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class PillBarViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Unread field that keeps PillBarViewModel referenced, so shrinking tools retain the class the
  // string names.
  @KeepFieldType
  static PillBarViewModel keepFieldType;

  public static String lazyClassKeyName = "com.eldalix.app.android.ui.menu.pillbar.PillBarViewModel";
}

/*
 * Follows the same key pattern as the binds-side class, but for the key module's provide binding.
 * The string names RegionSelectionViewModel, and keepFieldType, which is never assigned, ties that
 * name to the real type.
 */
package com.eldalix.app.android.ui.setting.regionselect;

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
public final class RegionSelectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.eldalix.app.android.ui.setting.regionselect.RegionSelectionViewModel";

  @KeepFieldType
  static RegionSelectionViewModel keepFieldType;
}

/*
 * Holds RegionSelectionViewModel's fully qualified name as a string key for a class-keyed map. The
 * keepFieldType field is never assigned and keeps a typed reference to that same class beside the
 * string.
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
public final class RegionSelectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.eldalix.app.android.ui.setting.regionselect.RegionSelectionViewModel";

  @KeepFieldType
  static RegionSelectionViewModel keepFieldType;
}

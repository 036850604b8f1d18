/*
 * Holds the view model's class name as a string key for Hilt's lazily keyed view model map, tied
 * to the class so code shrinking keeps the two in step.
 */
package com.eldalix.app.android.ui.findastore.map;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class WarehouseSearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.eldalix.app.android.ui.findastore.map.WarehouseSearchViewModel";

  /**
   * Refers to the class by type so a shrinker keeps it, and can rename the string along with it.
   */
  @KeepFieldType
  static WarehouseSearchViewModel keepFieldType;
}

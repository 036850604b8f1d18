/*
 * Holds the view model's class name as the string key used for its entry in Hilt's view model key
 * set, tied to the class for code shrinking.
 */
package com.eldalix.app.android.ui.findastore.map;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class WarehouseSearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.eldalix.app.android.ui.findastore.map.WarehouseSearchViewModel";

  /**
   * Refers to the class by type so a shrinker keeps it, and can rename the string along with it.
   */
  @KeepFieldType
  static WarehouseSearchViewModel keepFieldType;
}

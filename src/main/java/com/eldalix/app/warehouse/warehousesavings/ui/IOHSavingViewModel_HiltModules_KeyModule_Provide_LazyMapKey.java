/*
 * Holds the view model's class name as a string for the lazy class key of the KeyModule entry; the
 * typed keepFieldType field keeps that class referenced.
 */
package com.eldalix.app.warehouse.warehousesavings.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class IOHSavingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static IOHSavingViewModel keepFieldType;

  public static String lazyClassKeyName = "com.eldalix.app.warehouse.warehousesavings.ui.IOHSavingViewModel";
}

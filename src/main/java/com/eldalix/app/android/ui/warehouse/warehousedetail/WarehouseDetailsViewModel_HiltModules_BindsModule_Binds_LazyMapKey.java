/*
 * Holds the view model's class name as a string map key; the typed field keeps the class, and the
 * annotation lets a renaming shrinker update the string.
 */
package com.eldalix.app.android.ui.warehouse.warehousedetail;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
@SuppressWarnings("unchecked")
public final class WarehouseDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static WarehouseDetailsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.eldalix.app.android.ui.warehouse.warehousedetail.WarehouseDetailsViewModel";
}

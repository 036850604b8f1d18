/*
 * Holds the class-name string used as the lazy map key for the KeyModule provide binding.
 */
package com.eldalix.app.warehouse.warehousedetails.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class WarehouseServiceViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static WarehouseServiceViewModel keepFieldType;

  /**
   * The string must match WarehouseServiceViewModel's fully qualified name, or the key no longer
   * points to that class.
   */
  public static String lazyClassKeyName = "com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel";
}

/*
 * Holds the class-name string used as the lazy map key for the BindsModule binding.
 */
package com.eldalix.app.warehouse.warehousedetails.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class WarehouseServiceViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * This typed field keeps a reference to WarehouseServiceViewModel so that the key name stays
   * tied to a real class.
   */
  @KeepFieldType
  static WarehouseServiceViewModel keepFieldType;

  public static String lazyClassKeyName = "com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel";
}

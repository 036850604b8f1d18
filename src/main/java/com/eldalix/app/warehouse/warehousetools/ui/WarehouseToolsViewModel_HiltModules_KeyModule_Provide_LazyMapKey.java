package com.eldalix.app.warehouse.warehousetools.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The lazy {@link LazyClassKey} string type representing {@link WarehouseToolsViewModel}.
 */
@DaggerGenerated
@IdentifierNameString
public final class WarehouseToolsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * The string below must equal WarehouseToolsViewModel's fully qualified name. This field
   * reference keeps that class present when code is shrunk.
   */
  @KeepFieldType
  static WarehouseToolsViewModel keepFieldType;

  /**
   * The lazy {@link LazyClassKey} string type representing {@link WarehouseToolsViewModel}.
   */
  public static String lazyClassKeyName = "com.eldalix.app.warehouse.warehousetools.ui.WarehouseToolsViewModel";
}

/*
 * Supplies the fully qualified view model class name as a string map key for the key module, so
 * the key set can refer to the view model by name without loading its Class.
 */
package com.eldalix.app.warehouse.storeselector.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
@SuppressWarnings({
    "unchecked",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class WarehouseDeliveryCodeSelectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Must match the view model's fully qualified name exactly; @IdentifierNameString lets shrinking
  // tools rewrite this string if the class is renamed.
  public static String lazyClassKeyName = "com.eldalix.app.warehouse.storeselector.presentation.ui.WarehouseDeliveryCodeSelectionViewModel";

  /**
   * Keeps the view model class referenced so the class name key stays valid.
   */
  @KeepFieldType
  static WarehouseDeliveryCodeSelectionViewModel keepFieldType;
}

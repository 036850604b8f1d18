/*
 * Holds the same class-name string as the BindsModule key, here for the KeyModule entry, so both
 * maps key WarehouseIOHViewModel by one identical name.
 */
package com.eldalix.app.productdetaillanding.presentation.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class WarehouseIOHViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static WarehouseIOHViewModel keepFieldType;

  public static String lazyClassKeyName = "com.eldalix.app.productdetaillanding.presentation.viewmodel.WarehouseIOHViewModel";

  public WarehouseIOHViewModel_HiltModules_KeyModule_Provide_LazyMapKey() {
  }
}

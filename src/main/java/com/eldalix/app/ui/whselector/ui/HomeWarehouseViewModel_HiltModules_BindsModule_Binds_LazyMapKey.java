/*
 * Keeps the class name string used as the lazy map key for HomeWarehouseViewModel, with a typed
 * field tying it to the class.
 */
package com.eldalix.app.ui.whselector.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class HomeWarehouseViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName =
      "com.eldalix.app.ui.whselector.ui.HomeWarehouseViewModel";

  @KeepFieldType
  static HomeWarehouseViewModel homeWarehouseViewModel;
}

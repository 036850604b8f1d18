/*
 * Carries the fully qualified name of WarehouseAndDeliveryCodeSelectorViewModel as the string key
 * for its view model map binding, while the typed field keeps a reference to that class.
 */
package com.eldalix.app.ui.whselector.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class WarehouseAndDeliveryCodeSelectorViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName =
      "com.eldalix.app.ui.whselector.ui.WarehouseAndDeliveryCodeSelectorViewModel";

  @KeepFieldType
  static WarehouseAndDeliveryCodeSelectorViewModel warehouseAndDeliveryCodeSelectorViewModel;
}

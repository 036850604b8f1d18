/*
 * Names WarehouseAndDeliveryCodeSelectorViewModel by its fully qualified class name as the lazy
 * key of its key-set entry; the typed field keeps the named class referenced.
 */
package com.eldalix.app.ui.whselector.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class WarehouseAndDeliveryCodeSelectorViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName =
      "com.eldalix.app.ui.whselector.ui.WarehouseAndDeliveryCodeSelectorViewModel";

  @KeepFieldType
  static WarehouseAndDeliveryCodeSelectorViewModel warehouseAndDeliveryCodeSelectorViewModel;
}

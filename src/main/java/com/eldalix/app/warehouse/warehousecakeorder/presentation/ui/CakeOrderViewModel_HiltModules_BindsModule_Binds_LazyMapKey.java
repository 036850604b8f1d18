package com.eldalix.app.warehouse.warehousecakeorder.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class CakeOrderViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Typed anchor for lazyClassKeyName. The string must equal CakeOrderViewModel's fully qualified
   * name, or the map key no longer matches.
   */
  @KeepFieldType
  static CakeOrderViewModel keepFieldType;

  /**
   * Class name used as the lazy map key. Do not change.
   */
  public static String lazyClassKeyName = "com.eldalix.app.warehouse.warehousecakeorder.presentation.ui.CakeOrderViewModel";
}

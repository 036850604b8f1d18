/*
 * Holds the class-name string used as the lazy map key for the BindsModule binding.
 */
package com.eldalix.app.warehouse.warehousecookieorder.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class CookieOrderViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * This typed field keeps a reference to CookieOrderViewModel so that the key name stays tied to
   * a real class.
   */
  @KeepFieldType
  static CookieOrderViewModel keepFieldType;

  public static String lazyClassKeyName = "com.eldalix.app.warehouse.warehousecookieorder.presentation.ui.CookieOrderViewModel";
}

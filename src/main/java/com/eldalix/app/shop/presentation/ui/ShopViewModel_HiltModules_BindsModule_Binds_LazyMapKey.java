/*
 * Records ShopViewModel's fully qualified class name as a lazy map key, tied to the class through
 * the kept field's type.
 */
package com.eldalix.app.shop.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class ShopViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.eldalix.app.shop.presentation.ui.ShopViewModel";

  @KeepFieldType
  static ShopViewModel keepFieldType;
}

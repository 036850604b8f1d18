/*
 * Holds the fully qualified name of WarehouseOffersViewModel as the key for Hilt's lazily keyed
 * view model map. The typed field keeps the class referenced.
 */
package com.eldalix.app.android.ui.saving.offers;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class WarehouseOffersViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.eldalix.app.android.ui.saving.offers.WarehouseOffersViewModel";

  @KeepFieldType
  static WarehouseOffersViewModel keepFieldType;
}

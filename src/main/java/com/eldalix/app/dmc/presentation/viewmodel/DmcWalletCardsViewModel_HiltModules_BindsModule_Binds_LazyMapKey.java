/*
 * Holds the view model's fully qualified class name as a string key, plus a field typed to that
 * class, so the key and class stay linked when code is shrunk.
 */
package com.eldalix.app.dmc.presentation.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class DmcWalletCardsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.eldalix.app.dmc.presentation.viewmodel.DmcWalletCardsViewModel";

  @KeepFieldType
  static DmcWalletCardsViewModel keepFieldType;
}

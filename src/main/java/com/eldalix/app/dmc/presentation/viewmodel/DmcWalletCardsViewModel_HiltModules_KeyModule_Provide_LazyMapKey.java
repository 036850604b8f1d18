/*
 * Stores DmcWalletCardsViewModel's fully qualified name as the key-module map key string, with a
 * field of that type keeping the name tied to the class.
 */
package com.eldalix.app.dmc.presentation.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class DmcWalletCardsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.eldalix.app.dmc.presentation.viewmodel.DmcWalletCardsViewModel";

  @KeepFieldType
  static DmcWalletCardsViewModel keepFieldType;
}

/*
 * Holds LandingListViewModel's fully qualified name as the string map key for the key module, with
 * a typed field marked to keep that class referenced.
 */
package com.eldalix.app.android.ui.saving.shoppinglist.types;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class LandingListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static LandingListViewModel keepFieldType;

  public static String lazyClassKeyName =
      "com.eldalix.app.android.ui.saving.shoppinglist.types.LandingListViewModel";
}

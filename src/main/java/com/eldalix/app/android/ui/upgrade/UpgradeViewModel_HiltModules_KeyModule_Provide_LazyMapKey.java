/*
 * Holds the UpgradeViewModel class name as the lazy key for the key-module entry. The annotated
 * field keeps the type linked to that string.
 */
package com.eldalix.app.android.ui.upgrade;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class UpgradeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static UpgradeViewModel keepFieldType;

  public static String lazyClassKeyName = "com.eldalix.app.android.ui.upgrade.UpgradeViewModel";
}

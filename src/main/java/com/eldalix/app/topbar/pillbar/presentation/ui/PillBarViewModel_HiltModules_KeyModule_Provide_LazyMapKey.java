/*
 * Holds PillBarViewModel's full class name as the class key for the key-set map entry.
 */
package com.eldalix.app.topbar.pillbar.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class PillBarViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.eldalix.app.topbar.pillbar.presentation.ui.PillBarViewModel";

  /**
   * Never assigned here; it keeps a typed link to PillBarViewModel next to the name string.
   */
  @KeepFieldType
  static PillBarViewModel keepFieldType;
}

/*
 * Holds NavHeaderViewModel's full class name as the key-set map's class key.
 */
package com.eldalix.app.topbar.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class NavHeaderViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.eldalix.app.topbar.presentation.NavHeaderViewModel";

  /**
   * Never assigned here; it keeps a typed link to NavHeaderViewModel.
   */
  @KeepFieldType
  static NavHeaderViewModel keepFieldType;
}

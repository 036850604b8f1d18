/*
 * Names NavHeaderViewModel as text for the class key of the view-model binding map.
 */
package com.eldalix.app.topbar.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class NavHeaderViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.eldalix.app.topbar.presentation.NavHeaderViewModel";

  /**
   * Never assigned here; it keeps a typed link to NavHeaderViewModel.
   */
  @KeepFieldType
  static NavHeaderViewModel keepFieldType;
}

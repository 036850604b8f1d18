/*
 * String key naming MoreMenuViewModel for the binds module's lazy class-key map;
 * @IdentifierNameString lets shrinkers rename it with the class, and the typed field keeps the
 * class.
 */
package com.eldalix.app.android.ui.menu.moremenu;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class MoreMenuViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.eldalix.app.android.ui.menu.moremenu.MoreMenuViewModel";

  @KeepFieldType
  static MoreMenuViewModel keepFieldType;
}

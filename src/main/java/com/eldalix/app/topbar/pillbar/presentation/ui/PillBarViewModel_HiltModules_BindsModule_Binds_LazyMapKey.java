/*
 * Names PillBarViewModel as text for the class key of the view-model binding map.
 */
package com.eldalix.app.topbar.pillbar.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class PillBarViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.eldalix.app.topbar.pillbar.presentation.ui.PillBarViewModel";

  /**
   * The typed field is never assigned here; it only ties the PillBarViewModel type to this key.
   */
  @KeepFieldType
  static PillBarViewModel keepFieldType;
}

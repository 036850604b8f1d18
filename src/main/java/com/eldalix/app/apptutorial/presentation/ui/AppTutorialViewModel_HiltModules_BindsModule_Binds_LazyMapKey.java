/*
 * Pairs the view model's fully qualified class name, held as a string key, with a typed field that
 * keeps AppTutorialViewModel referenced next to that name.
 */
package com.eldalix.app.apptutorial.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class AppTutorialViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.eldalix.app.apptutorial.presentation.ui.AppTutorialViewModel";

  @KeepFieldType
  static AppTutorialViewModel keepFieldType;
}

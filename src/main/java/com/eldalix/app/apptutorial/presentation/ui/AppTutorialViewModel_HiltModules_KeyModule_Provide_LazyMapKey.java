/*
 * Holds the same class-name key and retained field as the binds-module key, here for the key
 * module's provide binding. The string must stay equal to AppTutorialViewModel's full name.
 */
package com.eldalix.app.apptutorial.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class AppTutorialViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.eldalix.app.apptutorial.presentation.ui.AppTutorialViewModel";

  @KeepFieldType
  static AppTutorialViewModel keepFieldType;
}

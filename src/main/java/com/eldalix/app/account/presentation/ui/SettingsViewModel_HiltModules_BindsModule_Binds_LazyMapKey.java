/*
 * Holds the view model's class name as the string key for the BindsModule entry. The typed field
 * links the name to SettingsViewModel, so renaming or shrinking the class keeps them matched.
 */
package com.eldalix.app.account.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * A class to detect the multibinding lazy map key "com.eldalix.app.account.presentation.ui.SettingsViewModel"
 */
@DaggerGenerated
@IdentifierNameString
public final class SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.eldalix.app.account.presentation.ui.SettingsViewModel";

  @KeepFieldType
  static SettingsViewModel keepFieldType;
}

/*
 * Holds the view model's class name as the string key for the KeyModule entry. The typed field
 * ties the string to SettingsViewModel, so a rename during shrinking updates both together.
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
public final class SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.eldalix.app.account.presentation.ui.SettingsViewModel";

  @KeepFieldType
  static SettingsViewModel keepFieldType;
}

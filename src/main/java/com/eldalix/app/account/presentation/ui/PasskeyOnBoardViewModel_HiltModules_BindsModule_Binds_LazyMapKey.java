/*
 * Holds the view model's class name as the string key for the BindsModule map entry. The typed
 * field ties that string to the real class, so a shrinker that renames or strips the class keeps
 * the two in step.
 */
package com.eldalix.app.account.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * A class to detect the multibinding lazy map key "com.eldalix.app.account.presentation.ui.PasskeyOnBoardViewModel"
 */
@DaggerGenerated
@IdentifierNameString
public final class PasskeyOnBoardViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.eldalix.app.account.presentation.ui.PasskeyOnBoardViewModel";

  @KeepFieldType
  static PasskeyOnBoardViewModel keepFieldType;
}

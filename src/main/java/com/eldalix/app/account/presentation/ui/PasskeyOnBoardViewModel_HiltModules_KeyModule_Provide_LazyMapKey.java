/*
 * Holds the view model's class name as the string key for the KeyModule key-set entry. The typed
 * field links the string to the class, so renaming or shrinking the class keeps key and class
 * matched.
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
public final class PasskeyOnBoardViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.eldalix.app.account.presentation.ui.PasskeyOnBoardViewModel";

  @KeepFieldType
  static PasskeyOnBoardViewModel keepFieldType;
}

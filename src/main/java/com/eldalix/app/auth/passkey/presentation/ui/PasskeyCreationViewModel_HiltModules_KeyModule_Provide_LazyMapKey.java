/*
 * Holds the lazy class-key string for KeyModule.provide. It must equal PasskeyCreationViewModel's
 * fully qualified name, the same value BindsModule's key holder uses.
 */
package com.eldalix.app.auth.passkey.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class PasskeyCreationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static PasskeyCreationViewModel keepFieldType;

  public static String lazyClassKeyName = "com.eldalix.app.auth.passkey.presentation.ui.PasskeyCreationViewModel";
}

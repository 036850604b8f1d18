/*
 * Same class-name string and retention field as the BindsModule key, here serving the KeyModule
 * entry, so both map contributions use one class key.
 */
package com.eldalix.app.auth.passkey.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class PasskeyCompletionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static PasskeyCompletionViewModel keepFieldType;

  public static String lazyClassKeyName = "com.eldalix.app.auth.passkey.presentation.ui.PasskeyCompletionViewModel";
}

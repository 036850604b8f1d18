/*
 * Holds the class-name string behind KeyModule.provide's lazy class key. It must equal
 * PasskeyCreationReminderViewModel's fully qualified name, and it must match the string
 * BindsModule uses.
 */
package com.eldalix.app.auth.passkey.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class PasskeyCreationReminderViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static PasskeyCreationReminderViewModel keepFieldType;

  public static String lazyClassKeyName = "com.eldalix.app.auth.passkey.presentation.ui.PasskeyCreationReminderViewModel";
}

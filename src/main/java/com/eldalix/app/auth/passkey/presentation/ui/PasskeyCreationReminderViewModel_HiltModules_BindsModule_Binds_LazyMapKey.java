/*
 * Holds the class-name string behind BindsModule.binds' lazy class key. The string must equal
 * PasskeyCreationReminderViewModel's fully qualified name. keepFieldType ties this holder to that
 * type.
 */
package com.eldalix.app.auth.passkey.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class PasskeyCreationReminderViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static PasskeyCreationReminderViewModel keepFieldType;

  public static String lazyClassKeyName = "com.eldalix.app.auth.passkey.presentation.ui.PasskeyCreationReminderViewModel";
}

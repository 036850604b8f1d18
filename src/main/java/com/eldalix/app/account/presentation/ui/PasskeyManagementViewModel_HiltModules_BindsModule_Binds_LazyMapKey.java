/*
 * Holds, as a string, the class name used as BindsModule's lazy map key. keepFieldType keeps a
 * typed reference so the class survives code shrinking.
 */
package com.eldalix.app.account.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class PasskeyManagementViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.eldalix.app.account.presentation.ui.PasskeyManagementViewModel";

  @KeepFieldType
  static PasskeyManagementViewModel keepFieldType;
}

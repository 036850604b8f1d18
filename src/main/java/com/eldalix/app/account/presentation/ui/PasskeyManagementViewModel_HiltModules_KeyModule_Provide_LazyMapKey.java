/*
 * Holds, as a string, the class name used as KeyModule's lazy map key. keepFieldType keeps a typed
 * reference to PasskeyManagementViewModel so it survives code shrinking.
 */
package com.eldalix.app.account.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class PasskeyManagementViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.eldalix.app.account.presentation.ui.PasskeyManagementViewModel";

  @KeepFieldType
  static PasskeyManagementViewModel keepFieldType;
}

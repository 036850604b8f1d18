/*
 * Holds the lazy class-key string for BindsModule.binds. It must equal PasskeyViewModel's fully
 * qualified name, and keepFieldType ties the holder to that type.
 */
package com.eldalix.app.auth.passkey.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class PasskeyViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static PasskeyViewModel keepFieldType;

  public static String lazyClassKeyName = "com.eldalix.app.auth.passkey.presentation.ui.PasskeyViewModel";
}

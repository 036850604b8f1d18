/*
 * Keeps the fully qualified name of ConnectivityViewModel as a string key, plus a static field of
 * that type so the class stays referenced.
 */
package com.eldalix.app.android.ui.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class ConnectivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.eldalix.app.android.ui.main.ConnectivityViewModel";

  @KeepFieldType
  static ConnectivityViewModel keepFieldType;
}

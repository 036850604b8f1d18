/*
 * Holds the same class-name string key for ConnectivityViewModel as the binds-module holder,
 * together with a static field of that type.
 */
package com.eldalix.app.android.ui.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class ConnectivityViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.eldalix.app.android.ui.main.ConnectivityViewModel";

  @KeepFieldType
  static ConnectivityViewModel keepFieldType;
}

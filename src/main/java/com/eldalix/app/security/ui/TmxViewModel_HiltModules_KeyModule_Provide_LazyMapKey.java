/*
 * Holds TmxViewModel's fully qualified name as the lazy map key for KeyModule, and a typed field
 * that keeps that class referenced.
 */
package com.eldalix.app.security.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class TmxViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static TmxViewModel keepFieldType;

  public static String lazyClassKeyName = "com.eldalix.app.security.ui.TmxViewModel";
}

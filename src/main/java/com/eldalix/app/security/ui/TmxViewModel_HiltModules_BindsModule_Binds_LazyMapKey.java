/*
 * Holds TmxViewModel's fully qualified name as the lazy map key for BindsModule, and a typed field
 * that keeps that class referenced.
 */
package com.eldalix.app.security.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class TmxViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static TmxViewModel keepFieldType;

  public static String lazyClassKeyName = "com.eldalix.app.security.ui.TmxViewModel";
}

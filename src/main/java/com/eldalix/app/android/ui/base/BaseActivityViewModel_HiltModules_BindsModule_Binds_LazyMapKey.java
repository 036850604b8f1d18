/*
 * Holds BaseActivityViewModel's class name as the lazy map key string; the @KeepFieldType field
 * keeps that class referenced so the name stays valid.
 */
package com.eldalix.app.android.ui.base;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class BaseActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.eldalix.app.android.ui.base.BaseActivityViewModel";

  @KeepFieldType
  static BaseActivityViewModel keepFieldType;
}

/*
 * String key naming HideHeaderFooterViewModel for Hilt's view-model map; the KeepFieldType field
 * keeps that class referenced so the key stays valid.
 */
package com.eldalix.app.android.ui.common;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class HideHeaderFooterViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.eldalix.app.android.ui.common.HideHeaderFooterViewModel";

  @KeepFieldType
  static HideHeaderFooterViewModel keepFieldType;
}

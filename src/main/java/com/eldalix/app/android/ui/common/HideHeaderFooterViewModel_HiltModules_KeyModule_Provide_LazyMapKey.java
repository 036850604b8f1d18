/*
 * String key naming HideHeaderFooterViewModel for the key-set side of Hilt's view-model map; the
 * KeepFieldType field keeps that class referenced.
 */
package com.eldalix.app.android.ui.common;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class HideHeaderFooterViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.eldalix.app.android.ui.common.HideHeaderFooterViewModel";

  @KeepFieldType
  static HideHeaderFooterViewModel keepFieldType;
}

/*
 * Names MainWebViewViewModel by its full class name as Hilt's lazy ViewModel map key; the
 * annotated field keeps that class referenced.
 */
package com.eldalix.app.android.ui.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class MainWebViewViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static MainWebViewViewModel keepFieldType;

  public static String lazyClassKeyName = "com.eldalix.app.android.ui.main.MainWebViewViewModel";
}

/*
 * Names the view model class as a string key for Hilt's lazily keyed view model map, while the
 * typed field keeps that class referenced.
 */
package com.eldalix.app.navheader.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class NavHeaderViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static NavHeaderViewModel keepFieldType;

  public static String lazyClassKeyName = "com.eldalix.app.navheader.presentation.NavHeaderViewModel";
}

/*
 * Keeps the view model class name as a string for the key side of Hilt's lazy map, with a typed
 * field holding the class.
 */
package com.eldalix.app.navheader.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class NavHeaderViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static NavHeaderViewModel keepFieldType;

  public static String lazyClassKeyName = "com.eldalix.app.navheader.presentation.NavHeaderViewModel";
}

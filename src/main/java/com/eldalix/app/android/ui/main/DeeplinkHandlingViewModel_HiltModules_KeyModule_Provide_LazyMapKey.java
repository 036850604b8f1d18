/*
 * Stores DeeplinkHandlingViewModel's class name as the lazy key for the key-module entry. The
 * annotations keep the string and the class in step under shrinking.
 */
package com.eldalix.app.android.ui.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class DeeplinkHandlingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.eldalix.app.android.ui.main.DeeplinkHandlingViewModel";

  @KeepFieldType
  static DeeplinkHandlingViewModel keepFieldType;
}

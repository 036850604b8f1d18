/*
 * Holds DeeplinkHandlingViewModel's class name as a lazy map key. Its annotations let a shrinker
 * rename the string along with the class and keep the class.
 */
package com.eldalix.app.android.ui.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class DeeplinkHandlingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.eldalix.app.android.ui.main.DeeplinkHandlingViewModel";

  @KeepFieldType
  static DeeplinkHandlingViewModel keepFieldType;
}

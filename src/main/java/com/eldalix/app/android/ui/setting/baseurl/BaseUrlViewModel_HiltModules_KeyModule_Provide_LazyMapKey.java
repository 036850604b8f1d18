/*
 * Records the fully qualified class name of BaseUrlViewModel as a string key for the key module's
 * binding, with a static field typed as that class to link the name to it.
 */
package com.eldalix.app.android.ui.setting.baseurl;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@java.lang.SuppressWarnings(value = "ALL")
@IdentifierNameString()
@DaggerGenerated()
public final class BaseUrlViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType()
  static BaseUrlViewModel keepFieldType;

  public static String lazyClassKeyName = "com.eldalix.app.android.ui.setting.baseurl.BaseUrlViewModel";
}

/*
 * Ties the string key used for BaseUrlViewModel, which is its fully qualified class name, to the
 * class itself through a static field whose declared type names that class.
 */
package com.eldalix.app.android.ui.setting.baseurl;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@java.lang.SuppressWarnings(value = "ALL")
@IdentifierNameString()
@DaggerGenerated()
public final class BaseUrlViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType()
  static BaseUrlViewModel keepFieldType;

  public static String lazyClassKeyName = "com.eldalix.app.android.ui.setting.baseurl.BaseUrlViewModel";
}

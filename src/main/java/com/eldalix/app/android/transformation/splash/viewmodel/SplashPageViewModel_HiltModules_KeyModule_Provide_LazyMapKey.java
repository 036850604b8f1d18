/*
 * Same key pattern as the binds module's key class: the SplashPageViewModel class name as a
 * string, plus a typed field that references the class.
 */
package com.eldalix.app.android.transformation.splash.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class SplashPageViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static SplashPageViewModel keepFieldType;

  public static String lazyClassKeyName = "com.eldalix.app.android.transformation.splash.viewmodel.SplashPageViewModel";
}

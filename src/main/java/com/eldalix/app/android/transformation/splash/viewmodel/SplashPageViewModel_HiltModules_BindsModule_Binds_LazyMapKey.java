/*
 * Holds the splash view model's fully qualified class name as a string map key. A typed field
 * keeps the class itself referenced.
 */
package com.eldalix.app.android.transformation.splash.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class SplashPageViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static SplashPageViewModel keepFieldType;

  public static String lazyClassKeyName = "com.eldalix.app.android.transformation.splash.viewmodel.SplashPageViewModel";
}

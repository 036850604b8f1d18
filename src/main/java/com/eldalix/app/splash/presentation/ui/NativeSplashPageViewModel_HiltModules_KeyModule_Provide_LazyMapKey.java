package com.eldalix.app.splash.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Stores the string based class key for {@link NativeSplashPageViewModel} that will be used for binding injection in LazyMapKey context.
 */
@IdentifierNameString
@DaggerGenerated
public final class NativeSplashPageViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Keeps a reference to {@link NativeSplashPageViewModel} so the class is retained.
   */
  @KeepFieldType
  @SuppressWarnings("unused")
  static NativeSplashPageViewModel keepFieldType;

  /**
   * Stores the string based class key for {@link NativeSplashPageViewModel} that will be used for binding injection in LazyMapKey context.
   */
  @SuppressWarnings("unused")
  public static String lazyClassKeyName = "com.eldalix.app.splash.presentation.ui.NativeSplashPageViewModel";
}

package com.eldalix.app.categorylanding.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The string key must keep matching CategoryLandingViewModel's fully qualified name. The typed
 * field keeps that class referenced.
 */
@DaggerGenerated
@IdentifierNameString
public final class CategoryLandingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static CategoryLandingViewModel keepFieldType;

  /**
   * The fully qualified class name that we provide a binding for.
   */
  public static String lazyClassKeyName = "com.eldalix.app.categorylanding.presentation.ui.CategoryLandingViewModel";
}

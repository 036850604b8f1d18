package com.eldalix.app.account.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Holds the lazy class key name of {@code SignInSecurityViewModel} and a field that keeps its type.
 */
@DaggerGenerated
@IdentifierNameString
public final class SignInSecurityViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must equal SignInSecurityViewModel's fully qualified name; the shrinker rewrites this string
   * if the class is renamed.
   */
  public static String lazyClassKeyName = "com.eldalix.app.account.presentation.ui.SignInSecurityViewModel";

  @KeepFieldType
  static SignInSecurityViewModel keepFieldType;
}

/*
 * Stores AccountViewModel's class name as a map key string. @IdentifierNameString lets shrinking
 * rewrite it on renames, and keepFieldType keeps that class.
 */
package com.eldalix.app.account.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class AccountViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.eldalix.app.account.presentation.ui.AccountViewModel";

  @KeepFieldType
  static AccountViewModel keepFieldType;
}

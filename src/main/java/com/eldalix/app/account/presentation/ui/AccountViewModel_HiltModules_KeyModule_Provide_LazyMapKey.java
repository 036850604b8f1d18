/*
 * Same key string as the binds module. Both hold an identical class name, so the view model
 * binding and its key still match after shrinking.
 */
package com.eldalix.app.account.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class AccountViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.eldalix.app.account.presentation.ui.AccountViewModel";

  @KeepFieldType
  static AccountViewModel keepFieldType;
}

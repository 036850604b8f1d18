/*
 * Holds the class-name string behind the lazy class key of BindsModule's binding; the typed field
 * and the annotations let R8 keep the class and this string in step.
 */
package com.eldalix.app.data.account;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class SharedAccountViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static SharedAccountViewModel keepFieldType;

  public static String lazyClassKeyName = "com.eldalix.app.data.account.SharedAccountViewModel";
}

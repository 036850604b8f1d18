/*
 * Holds SavingsViewModel's qualified class name as the lazy key string. The keep annotations let a
 * shrinker retain the class and keep the string in step with any renaming.
 */
package com.eldalix.app.android.ui.saving;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class SavingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static SavingsViewModel keepFieldType;

  /** Key for com.eldalix.app.android.ui.saving.SavingsViewModel */
  public static String lazyClassKeyName = "com.eldalix.app.android.ui.saving.SavingsViewModel";
}

/*
 * Stores SyncContentViewModel's class name as a string key, letting a lookup avoid loading that
 * class.
 */
package com.eldalix.app.android.ui.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class SyncContentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.eldalix.app.android.ui.main.SyncContentViewModel";

  /**
   * The field's declared type keeps the view model class from being removed by shrinking; its
   * value is never read.
   */
  @SuppressWarnings("unused")
  @KeepFieldType
  static SyncContentViewModel keepFieldType;
}

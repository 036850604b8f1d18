/*
 * Holds the view model's class name as a string map key, so the class need not be loaded to look
 * it up.
 */
package com.eldalix.app.android.ui.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class SyncContentViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Marked as an identifier name, so a shrinker that renames the class rewrites this string to
   * match.
   */
  public static String lazyClassKeyName = "com.eldalix.app.android.ui.main.SyncContentViewModel";

  @SuppressWarnings("unused")
  @KeepFieldType
  static SyncContentViewModel keepFieldType;
}

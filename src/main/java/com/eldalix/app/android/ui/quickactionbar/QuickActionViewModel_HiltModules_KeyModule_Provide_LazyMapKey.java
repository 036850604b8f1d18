package com.eldalix.app.android.ui.quickactionbar;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * A re-implementation of {@link dagger.multibindings.LazyClassKey} that does not initialize the
 * referenced class.
 */
@IdentifierNameString
@DaggerGenerated
public final class QuickActionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  @KeepFieldType
  static QuickActionViewModel keepFieldType;

  /**
   * Must stay equal to QuickActionViewModel's fully qualified name, since this string serves as
   * the map key.
   */
  public static String lazyClassKeyName = "com.eldalix.app.android.ui.quickactionbar.QuickActionViewModel";
}

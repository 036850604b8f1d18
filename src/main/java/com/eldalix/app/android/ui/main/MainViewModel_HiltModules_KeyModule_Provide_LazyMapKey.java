package com.eldalix.app.android.ui.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Keeps a reference to the ViewModel type so its class name stays usable as a lazy map key.
   */
  @KeepFieldType
  static MainViewModel keepFieldType;

  /**
   * Must equal MainViewModel's fully qualified name. Moving or renaming the class requires a
   * matching key.
   */
  public static String lazyClassKeyName = "com.eldalix.app.android.ui.main.MainViewModel";
}

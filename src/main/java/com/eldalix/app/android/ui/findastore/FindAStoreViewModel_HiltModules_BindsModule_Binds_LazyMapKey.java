package com.eldalix.app.android.ui.findastore;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Stores the information for mapping a {@link dagger.hilt.android.lifecycle.HiltViewModel} to its
 * corresponding Factory.
 */
@DaggerGenerated
@IdentifierNameString
public final class FindAStoreViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Fully qualified name used as the map key. It must match FindAStoreViewModel exactly, or the
   * factory lookup misses.
   */
  public static String lazyClassKeyName = "com.eldalix.app.android.ui.findastore.FindAStoreViewModel";

  /** A placeholder variable to verify the generic type is valid. */
  @KeepFieldType
  static FindAStoreViewModel keepFieldType;
}

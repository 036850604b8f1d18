package com.eldalix.app.dmc.presentation.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Must match DmcCardViewModel's fully qualified name exactly; a rename or package move has to
 * update this string too.
 */
@IdentifierNameString
@DaggerGenerated
@SuppressWarnings("ALL")
public final class DmcCardViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * The fully qualified class name that we used in the processor to look up the map value
   */
  public static String lazyClassKeyName =
      "com.eldalix.app.dmc.presentation.viewmodel.DmcCardViewModel";

  /**
   * A reference for the proguard feature that strips away unused HiltViewModel's to use to keep
   * the key
   */
  @KeepFieldType
  static DmcCardViewModel keepFieldType;
}

package com.eldalix.app.dmc.presentation.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The string must equal DmcCardViewModel's fully qualified name; a rename or package move has to
 * update it, since lookup goes by this text.
 */
@IdentifierNameString
@DaggerGenerated
@SuppressWarnings("ALL")
public final class DmcCardViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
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

/*
 * Holds FsaViewModel's fully qualified name as a string map key; the annotations let a shrinker
 * rename the string together with the class and keep the referenced type.
 */
package com.eldalix.app.sdui.presentation.component.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class FsaViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.eldalix.app.sdui.presentation.component.ui.FsaViewModel";

  @KeepFieldType
  static FsaViewModel keepFieldType;
}

/*
 * String key naming FsaViewModel for the key-set entry; the annotations let a shrinker rewrite the
 * name when it renames the class and keep the referenced type.
 */
package com.eldalix.app.sdui.presentation.component.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class FsaViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.eldalix.app.sdui.presentation.component.ui.FsaViewModel";

  @KeepFieldType
  static FsaViewModel keepFieldType;
}

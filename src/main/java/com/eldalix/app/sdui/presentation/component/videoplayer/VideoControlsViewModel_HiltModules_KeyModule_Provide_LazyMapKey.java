/*
 * String key naming VideoControlsViewModel for the key-set entry; the annotations let a shrinker
 * rewrite the name whenever it renames the class, and keep the type.
 */
package com.eldalix.app.sdui.presentation.component.videoplayer;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class VideoControlsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.eldalix.app.sdui.presentation.component.videoplayer.VideoControlsViewModel";

  @KeepFieldType
  static VideoControlsViewModel keepFieldType;
}

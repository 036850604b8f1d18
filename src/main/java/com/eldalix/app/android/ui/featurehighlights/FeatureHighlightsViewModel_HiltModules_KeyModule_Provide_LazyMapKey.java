package com.eldalix.app.android.ui.featurehighlights;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Map lazy class key name, in case shrinkers optimize the class name
 */
@DaggerGenerated
@IdentifierNameString
public final class FeatureHighlightsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static FeatureHighlightsViewModel keepFieldType;

  /**
   * Shrinkers rewrite this name along with the class, so the lazy map key still matches after
   * renaming.
   */
  public static String lazyClassKeyName = "com.eldalix.app.android.ui.featurehighlights.FeatureHighlightsViewModel";
}

/*
 * Holds the fully qualified class name used as the lazy map key for the BindsModule entry. The
 * typed field keeps PreferenceSettingsViewModel referenced so shrinkers retain the class that the
 * string names.
 */
package com.eldalix.app.geofence.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class PreferenceSettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.eldalix.app.geofence.presentation.ui.PreferenceSettingsViewModel";

  @KeepFieldType
  static PreferenceSettingsViewModel keepFieldType;
}

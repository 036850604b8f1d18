/*
 * Supplies the class name string for the KeyModule map entry of PreferenceSettingsViewModel. The
 * typed field keeps that class reachable so the name stays valid after shrinking.
 */
package com.eldalix.app.geofence.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class PreferenceSettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.eldalix.app.geofence.presentation.ui.PreferenceSettingsViewModel";

  @KeepFieldType
  static PreferenceSettingsViewModel keepFieldType;
}

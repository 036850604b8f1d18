/*
 * Records the view model's fully qualified class name for lazy class-key lookup, and the typed
 * field keeps GeofenceViewModel referenced so code shrinkers retain the class that the string
 * names.
 */
package com.eldalix.app.geofence.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class GeofenceViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.eldalix.app.geofence.presentation.ui.GeofenceViewModel";

  @KeepFieldType
  static GeofenceViewModel keepFieldType;
}

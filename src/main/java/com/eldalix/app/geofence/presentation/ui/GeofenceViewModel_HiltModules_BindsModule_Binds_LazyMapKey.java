/*
 * Stores GeofenceViewModel's fully qualified name as the lazy class key for its map binding, with
 * a typed field that keeps the class referenced. The string must match the class name.
 */
package com.eldalix.app.geofence.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class GeofenceViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static GeofenceViewModel keepFieldType;

  public static String lazyClassKeyName = "com.eldalix.app.geofence.presentation.ui.GeofenceViewModel";
}

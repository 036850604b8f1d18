/*
 * Stores the view model's fully qualified name as the lazy class key for the KeyModule entry, with
 * a typed field that keeps the class referenced.
 */
package com.eldalix.app.geofence.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class GeofenceFeatureSetupViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static GeofenceFeatureSetupViewModel keepFieldType;

  public static String lazyClassKeyName = "com.eldalix.app.geofence.presentation.ui.GeofenceFeatureSetupViewModel";
}

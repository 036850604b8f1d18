/*
 * Holds the class name string used as the lazy map key for the binds module. The string must equal
 * the view model's fully qualified name, which lets the key resolve without loading the class.
 */
package com.eldalix.app.geofence.presentation.onboarding.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Holds the lazy class key name for {@link GeofenceOnboardingViewModel}.
 */
@DaggerGenerated
@IdentifierNameString
public final class GeofenceOnboardingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.eldalix.app.geofence.presentation.onboarding.ui.GeofenceOnboardingViewModel";

  @KeepFieldType
  static GeofenceOnboardingViewModel keepFieldType;
}

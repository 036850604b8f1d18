/*
 * Holds the class name string for the key module's lazy map key. It must match the binds module
 * key so that both map entries name the same view model.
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
public final class GeofenceOnboardingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.eldalix.app.geofence.presentation.onboarding.ui.GeofenceOnboardingViewModel";

  @KeepFieldType
  static GeofenceOnboardingViewModel keepFieldType;
}

/*
 * Holds one public string constant that names a configuration key, readable from any class.
 */
package com.eldalix.app.geofence.presentation.onboarding.provider;

import org.jetbrains.annotations.NotNull;

public final class GeofenceOnboardingPermissionContentProviderImplKt {
  @NotNull
  public static final String WAREHOUSE_GEOFENCING_CONFIG = "warehouse_geofencing_config";
}

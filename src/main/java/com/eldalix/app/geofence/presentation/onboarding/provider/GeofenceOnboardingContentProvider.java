package com.eldalix.app.geofence.presentation.onboarding.provider;

import com.eldalix.app.geofence.presentation.onboarding.model.GeofenceBackgroundLocationPermissionContentModel;

import org.jetbrains.annotations.NotNull;

/**
 * Source of onboarding content for the background location permission step. Implementations must
 * never return null.
 */
public interface GeofenceOnboardingContentProvider {

    /**
     * Content for geofence onboarding tailored for background location permission usage.
     */
    @NotNull
    GeofenceBackgroundLocationPermissionContentModel getGeofenceBackgroundLocationContent();

}

package com.eldalix.app.geofence.presentation.onboarding.provider;

import com.eldalix.app.geofence.presentation.onboarding.model.GeofenceOnboardingBottomSheetContentModel;
import com.eldalix.app.geofence.presentation.onboarding.model.GeofenceOnboardingPermissionContentModel;

import org.jetbrains.annotations.NotNull;

/**
 * Supplies the two UI models for the permission flow, one for the bottom sheet and one for the
 * permission content. Both getters must return non-null models.
 */
public interface GeofenceOnboardingPermissionContentProvider {

    /**
     * UI model holding the data required to populate the geofence onboarding bottom sheet.
     */
    @NotNull
    GeofenceOnboardingBottomSheetContentModel getGeofenceOnboardingBottomSheetContent();

    /**
     * UI model holding the data required to populate the geofence onboarding permission content.
     */
    @NotNull
    GeofenceOnboardingPermissionContentModel getGeofenceOnboardingPermissionContent();
}

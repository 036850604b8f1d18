/*
 * Holds the four strings for the geofence onboarding bottom sheet; none has a default.
 */
package com.eldalix.app.geofence.presentation.onboarding.model

data class GeofenceOnboardingBottomSheetContentModel(
    val screenTitle: String,
    val subHeading: String,
    val newText: String,
    val bottomSheetButton: String
)

/*
 * Defines geofence onboarding UI events; only the onboarding-prompt event exists.
 */
package com.eldalix.app.geofence.presentation.onboarding.ui

sealed class GeofenceUiEvent {
    object ShowOnboardingPrompt : GeofenceUiEvent()
}

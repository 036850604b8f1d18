/*
 * Callback contract with one method, navigateToExploreTab, for implementers to handle.
 */
package com.eldalix.app.geofence.presentation.onboarding.ui;

public interface GeofenceOnboardingEventListener {

    void navigateToExploreTab();
}

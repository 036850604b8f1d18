/*
 * Declares the onboarding analytics events: page loads and button clicks for the bottom sheet, the
 * preferences requirement list, and the all-set and something-missing pages. No method takes
 * arguments, so an implementation must draw any page or context values from its own state or
 * constants.
 */
package com.eldalix.app.geofence.analytics.onboarding;

public interface GeofenceOnboardingAnalytics {
    void reportGeofenceBottomSheetPageLoadEvent();

    void reportGeofenceBottomSheetPageGetStartedButtonClickEvent();

    void reportGeofenceBottomSheetPageCloseButtonClickEvent();

    void reportGeofencePreferencesListRequirementPageLoadEvent();

    void reportGeofencePreferencesListRequirementPageGoToSettingsButtonClickEvent();

    void reportGeofencePreferencesListRequirementPageNotNowButtonClickEvent();

    void reportGeofenceAllSetPageLoadEvent();

    void reportGeofenceAllSetPageStartShoppingButtonClickEvent();

    void reportGeofenceOopsSomethingsMissingPageLoadEvent();

    void reportGeofenceOopsSomethingsMissingPageGoToSettingsButtonClickEvent();

    void reportGeofenceOopsSomethingsMissingPageNotNowButtonClickEvent();
}

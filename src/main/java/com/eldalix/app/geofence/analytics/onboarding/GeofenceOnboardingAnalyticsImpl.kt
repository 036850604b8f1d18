/*
 * Each method builds a new event object for one geofencing onboarding page load or button tap and
 * passes it to the injected Analytics through trackEvent. No state is kept between calls, so the
 * calls may come in any order. Each call creates a fresh instance, so changes a tracker makes to
 * one event's mutable map or lists do not carry over into the next report.
 */
package com.eldalix.app.geofence.analytics.onboarding

import com.eldalix.app.core.analytics.Analytics
import javax.inject.Inject

class GeofenceOnboardingAnalyticsImpl @Inject constructor(
    private val analytics: Analytics
) : GeofenceOnboardingAnalytics {
    override fun reportGeofenceAllSetPageLoadEvent() {
        analytics.trackEvent(GeofenceAllSetPageLoadEvent())
    }

    override fun reportGeofenceAllSetPageStartShoppingButtonClickEvent() {
        analytics.trackEvent(GeofenceAllSetPageStartShoppingButtonClickEvent())
    }

    override fun reportGeofenceBottomSheetPageCloseButtonClickEvent() {
        analytics.trackEvent(GeofenceBottomSheetPageCloseButtonClickEvent())
    }

    override fun reportGeofenceBottomSheetPageGetStartedButtonClickEvent() {
        analytics.trackEvent(GeofenceBottomSheetPageGetStartedButtonClickEvent())
    }

    override fun reportGeofenceBottomSheetPageLoadEvent() {
        analytics.trackEvent(GeofenceBottomSheetPageLoadEvent())
    }

    override fun reportGeofenceOopsSomethingsMissingPageGoToSettingsButtonClickEvent() {
        analytics.trackEvent(GeofenceOopsSomethingsMissingPageGoToSettingsButtonClickEvent())
    }

    override fun reportGeofenceOopsSomethingsMissingPageLoadEvent() {
        analytics.trackEvent(GeofenceOopsSomethingsMissingPageLoadEvent())
    }

    override fun reportGeofenceOopsSomethingsMissingPageNotNowButtonClickEvent() {
        analytics.trackEvent(GeofenceOopsSomethingsMissingPageNotNowButtonClickEvent())
    }

    /**
     * The method name refers to the list-requirement page, but it sends
     * GeofencePreferencesPageGoToSettingsButtonClickEvent. That event's pagename is the same
     * Enable Preferences page as the list-requirement load event.
     */
    override fun reportGeofencePreferencesListRequirementPageGoToSettingsButtonClickEvent() {
        analytics.trackEvent(GeofencePreferencesPageGoToSettingsButtonClickEvent())
    }

    override fun reportGeofencePreferencesListRequirementPageLoadEvent() {
        analytics.trackEvent(GeofencePreferencesListRequirementPageLoadEvent())
    }

    /**
     * As in the Go to Settings report above, the list-requirement Not Now tap is sent as the
     * Preferences page event class.
     */
    override fun reportGeofencePreferencesListRequirementPageNotNowButtonClickEvent() {
        analytics.trackEvent(GeofencePreferencesPageNotNowButtonClickEvent())
    }
}

/*
 * Forwards geofence onboarding screen analytics to GeofenceAnalytics. Each report method calls its
 * matching analytics method and nothing else, so screens can call it directly.
 * handleAnalyticsEvent instead maps each contract event to exactly one of these methods.
 */
package com.eldalix.app.geofence.presentation.ui

import androidx.lifecycle.ViewModel

import com.eldalix.app.geofence.analytics.GeofenceAnalytics
import com.eldalix.app.geofence.presentation.PreferenceSettingsContract

import javax.inject.Inject

open class PreferenceSettingsAnalyticsViewModel @Inject constructor(
    private val geofenceAnalytics: GeofenceAnalytics,
) : ViewModel() {

    fun reportGeofenceOopsSomethingMissingPageNotNowButtonClickEvent() {
        geofenceAnalytics.reportGeofenceOopsSomethingMissingPageNotNowButtonClickEvent()
    }

    fun reportGeofenceOopsSomethingMissingPageGoToSettingsButtonClickEvent() {
        geofenceAnalytics.reportGeofenceOopsSomethingMissingPageGoToSettingsButtonClickEvent()
    }

    fun reportGeofenceOopsSomethingMissingPageLoadEvent() {
        geofenceAnalytics.reportGeofenceOopsSomethingMissingPageLoadEvent()
    }

    fun reportGeofencePreferenceSettingsPageNotNowButtonClickEvent() {
        geofenceAnalytics.reportGeofencePreferenceSettingsPageNotNowButtonClickEvent()
    }

    fun reportGeofencePreferenceSettingsPageGoToSettingsButtonClickEvent() {
        geofenceAnalytics.reportGeofencePreferenceSettingsPageGoToSettingsButtonClickEvent()
    }

    fun reportGeofencePreferenceSettingsPageLoadEvent() {
        geofenceAnalytics.reportGeofencePreferenceSettingsPageLoadEvent()
    }

    fun reportGeofenceAllSetPageStartShoppingButtonClickEvent() {
        geofenceAnalytics.reportGeofenceAllSetPageStartShoppingButtonClickEvent()
    }

    fun reportGeofenceAllSetPageLoadEvent() {
        geofenceAnalytics.reportGeofenceAllSetPageLoadEvent()
    }

    /**
     * Button-click events carry isFromSettingsScreen, and that value decides which page the click
     * is credited to. Page-load events map straight to one method.
     */
    fun handleAnalyticsEvent(event: PreferenceSettingsContract.AnalyticsEvent) {
        when (event) {
            PreferenceSettingsContract.AnalyticsEvent.AllSetPageLoad -> reportGeofenceAllSetPageLoadEvent()
            is PreferenceSettingsContract.AnalyticsEvent.GoToSettingsButtonClick -> {
                // True credits the oops-something-missing page and false credits the preference
                // settings page. The not-now branch below uses the same rule.
                if (event.isFromSettingsScreen) {
                    reportGeofenceOopsSomethingMissingPageGoToSettingsButtonClickEvent()
                } else {
                    reportGeofencePreferenceSettingsPageGoToSettingsButtonClickEvent()
                }
            }

            is PreferenceSettingsContract.AnalyticsEvent.NotNowButtonClick -> {
                if (event.isFromSettingsScreen) {
                    reportGeofenceOopsSomethingMissingPageNotNowButtonClickEvent()
                } else {
                    reportGeofencePreferenceSettingsPageNotNowButtonClickEvent()
                }
            }
            PreferenceSettingsContract.AnalyticsEvent.OopsSomethingMissingPageLoad -> reportGeofenceOopsSomethingMissingPageLoadEvent()
            // The preferences list requirement page load is reported as the preference settings
            // page load event.
            PreferenceSettingsContract.AnalyticsEvent.PreferencesListRequirementPageLoad -> reportGeofencePreferenceSettingsPageLoadEvent()
            // The start shopping click is always credited to the all-set page and carries no
            // source flag.
            PreferenceSettingsContract.AnalyticsEvent.StartShoppingButtonClick -> reportGeofenceAllSetPageStartShoppingButtonClickEvent()
        }
    }
}

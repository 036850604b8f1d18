/*
 * Popup analytics events become calls on GeofenceAnalytics, and because the two report helpers are
 * private, handleAnalyticsEvent is the only way in.
 */
package com.eldalix.app.geofence.presentation.ui

import androidx.lifecycle.ViewModel
import com.eldalix.app.geofence.analytics.GeofenceAnalytics
import javax.inject.Inject

open class GeofenceFeatureSetupAnalyticsViewModel @Inject constructor(
    private val geofenceAnalytics: GeofenceAnalytics
) : ViewModel() {

    private fun reportGeofenceRepromptCloseButtonClickEvent() {
        geofenceAnalytics.reportGeofenceRepromptCloseButtonClickEvent()
    }

    private fun reportGeofenceRepromptGetStartedButtonClickEvent() {
        geofenceAnalytics.reportGeofenceRepromptGetStartedButtonClickEvent()
    }

    /**
     * Each AnalyticsEvent object maps to one report call, and SetupNowClicked is reported as the
     * reprompt get-started click. A new AnalyticsEvent object needs its own branch here.
     */
    fun handleAnalyticsEvent(event: GeofenceFeaturePopupContract.AnalyticsEvent) {
        when (event) {
            GeofenceFeaturePopupContract.AnalyticsEvent.CloseClicked -> reportGeofenceRepromptCloseButtonClickEvent()
            GeofenceFeaturePopupContract.AnalyticsEvent.SetupNowClicked -> reportGeofenceRepromptGetStartedButtonClickEvent()
        }
    }


}

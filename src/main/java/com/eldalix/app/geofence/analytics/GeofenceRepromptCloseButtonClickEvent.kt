/*
 * Describes a tap on the close button of the geofencing reprompt as a click event for the
 * analytics tracker.
 */
package com.eldalix.app.geofence.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class GeofenceRepromptCloseButtonClickEvent : AnalyticsEvent {
    override var eventName: String = "interactionclick"
    /**
     * pageName is My Account rather than a Geofencing Setup path, so the Geofencing prefix appears
     * only in interactionname.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>(
        "action" to "interactionclick",
        "interactionname" to "Geofencing | x Close",
        "pageName" to "My Account",
        "pageType" to "Account"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

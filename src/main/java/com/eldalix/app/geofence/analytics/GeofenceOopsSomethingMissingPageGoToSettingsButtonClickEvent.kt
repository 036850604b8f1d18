/*
 * Describes a tap on the Go to Settings button of the Oops Somethings Missing step of geofencing
 * setup as a click event. GeofenceAnalyticsImpl creates one per report and passes it to
 * trackEvent.
 */
package com.eldalix.app.geofence.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class GeofenceOopsSomethingMissingPageGoToSettingsButtonClickEvent : AnalyticsEvent {
    override var eventName: String = "interactionclick"
    /**
     * interactionname is pageName with the button label appended as the last segment.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>(
        "action" to "interactionclick",
        "interactionname" to "Geofencing Setup | Enable Preferences | Oops Somethings Missing | Go to Settings",
        "pageName" to "Geofencing Setup | Enable Preferences | Oops Somethings Missing",
        "pageType" to "Account"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

/*
 * Describes a tap on the Not Now button of the Oops Somethings Missing step of geofencing setup as
 * a click event for the analytics tracker.
 */
package com.eldalix.app.geofence.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class GeofenceOopsSomethingMissingPageNotNowButtonClickEvent : AnalyticsEvent {
    override var eventName: String = "interactionclick"
    /**
     * Shares pageName with the Go to Settings click on the same step. Only the last segment of
     * interactionname differs, so that key is what tells the two buttons apart.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>(
        "action" to "interactionclick",
        "interactionname" to "Geofencing Setup | Enable Preferences | Oops Somethings Missing | Not Now",
        "pageName" to "Geofencing Setup | Enable Preferences | Oops Somethings Missing",
        "pageType" to "Account"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

/*
 * Describes the analytics event for a tap on Go to Settings on the Oops Somethings Missing
 * geofencing setup page. It is sent to the Adobe provider alone, as an action event.
 */
package com.eldalix.app.geofence.analytics.onboarding

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class GeofenceOopsSomethingsMissingPageGoToSettingsButtonClickEvent : AnalyticsEvent {

    override var eventName: String = "interactionclick"

    /**
     * The interactionname is the pagename with " | Go to Settings" appended, and action repeats
     * eventName. Keep both pairs matching when renaming.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "interactionclick",
        "interactionname" to "Geofencing Setup | Enable Preferences | Oops Somethings Missing | Go to Settings",
        "pagename" to "Geofencing Setup | Enable Preferences | Oops Somethings Missing",
        "pagetype" to "Warehouse"
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

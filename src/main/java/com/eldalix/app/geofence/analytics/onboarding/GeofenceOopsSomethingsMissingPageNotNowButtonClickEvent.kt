/*
 * Describes the analytics event for a tap on Not Now on the Oops Somethings Missing geofencing
 * setup page. It is sent to the Adobe provider alone, as an action event.
 */
package com.eldalix.app.geofence.analytics.onboarding

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class GeofenceOopsSomethingsMissingPageNotNowButtonClickEvent : AnalyticsEvent {

    override var eventName: String = "interactionclick"

    /**
     * The interactionname is the shared pagename plus " | Not Now". Only this suffix tells this
     * tap apart from the Go to Settings tap on the same page.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "interactionclick",
        "interactionname" to "Geofencing Setup | Enable Preferences | Oops Somethings Missing | Not Now",
        "pagename" to "Geofencing Setup | Enable Preferences | Oops Somethings Missing",
        "pagetype" to "Warehouse"
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

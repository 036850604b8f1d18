/*
 * Describes the page-load analytics event for the Oops Somethings Missing geofencing setup page.
 * It is sent to the Adobe provider alone.
 */
package com.eldalix.app.geofence.analytics.onboarding

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class GeofenceOopsSomethingsMissingPageLoadEvent : AnalyticsEvent {

    override var eventName: String = "pageload"

    /**
     * This map has no interactionname because a page load has no tapped control. Its pagename
     * matches that of this page's Go to Settings and Not Now click events.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "pageload",
        "pagename" to "Geofencing Setup | Enable Preferences | Oops Somethings Missing",
        "pagetype" to "Warehouse"
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

/*
 * Describes the page-load analytics event for the Enable Preferences geofencing setup page. It is
 * sent to the Adobe provider alone.
 */
package com.eldalix.app.geofence.analytics.onboarding

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class GeofencePreferencesListRequirementPageLoadEvent : AnalyticsEvent {

    override var eventName: String = "pageload"

    /**
     * This pagename is the prefix of the Oops Somethings Missing pagename. It is also the pagename
     * of both Preferences page button events.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "pageload",
        "pagename" to "Geofencing Setup | Enable Preferences",
        "pagetype" to "Warehouse"
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

/*
 * Records that the Oops Somethings Missing step of geofencing setup was shown, as a pageload
 * event. GeofenceAnalyticsImpl builds a new instance for each report.
 */
package com.eldalix.app.geofence.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class GeofenceOopsSomethingMissingPageLoadEvent : AnalyticsEvent {
    override var eventName: String = "pageload"
    /**
     * Unlike the click events, this map has no interactionname key, only action, pageName and
     * pageType.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>(
        "action" to "pageload",
        "pageName" to "Geofencing Setup | Enable Preferences | Oops Somethings Missing",
        "pageType" to "Account"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

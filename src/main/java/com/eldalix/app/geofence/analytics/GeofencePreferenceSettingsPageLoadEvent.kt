/*
 * Records that the Enable Preferences step of geofencing setup was shown, as a pageload event
 * built anew for each report.
 */
package com.eldalix.app.geofence.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class GeofencePreferenceSettingsPageLoadEvent : AnalyticsEvent {
    override var eventName: String = "pageload"
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>(
        "action" to "pageload",
        "pageName" to "Geofencing Setup | Enable Preferences",
        "pageType" to "Account"
    )
    /**
     * Like the click events, this load event is tagged with ANALYTICS_TYPE_ACTION and the same
     * single provider.
     */
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

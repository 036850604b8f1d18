package com.eldalix.app.geofence.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

/**
 * Describes a tap on the Not Now button of the Enable Preferences step of geofencing setup as a
 * click event for the analytics tracker.
 */
class GeofencePreferenceSettingsPageNotNowButtonClickEvent : AnalyticsEvent {
    override var eventName: String = "interactionclick"
    /**
     * Each instance builds its own mutable map, so changing one event's data never affects another
     * event.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>(
        "action" to "interactionclick",
        "interactionname" to "Geofencing Setup | Enable Preferences | Not Now",
        "pageName" to "Geofencing Setup | Enable Preferences",
        "pageType" to "Account"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

/*
 * Describes the analytics event for a tap on Go to Settings on the Enable Preferences geofencing
 * setup page. The impl sends it from its list-requirement Go to Settings method.
 */
package com.eldalix.app.geofence.analytics.onboarding

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class GeofencePreferencesPageGoToSettingsButtonClickEvent : AnalyticsEvent {

    override var eventName: String = "interactionclick"

    /**
     * The interactionname is the pagename plus " | Go to Settings". It has no Oops Somethings
     * Missing segment, which separates it from the similar event on that page.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "interactionclick",
        "interactionname" to "Geofencing Setup | Enable Preferences | Go to Settings",
        "pagename" to "Geofencing Setup | Enable Preferences",
        "pagetype" to "Warehouse"
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

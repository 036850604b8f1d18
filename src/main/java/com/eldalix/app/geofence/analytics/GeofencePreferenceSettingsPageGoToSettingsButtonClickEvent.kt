/*
 * Describes a tap on the Go to Settings button of the Enable Preferences step of geofencing setup
 * as a click event for the analytics tracker.
 */
package com.eldalix.app.geofence.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class GeofencePreferenceSettingsPageGoToSettingsButtonClickEvent : AnalyticsEvent {
    override var eventName: String = "interactionclick"
    /**
     * pageName lacks the Oops Somethings Missing segment, which is what separates this button from
     * the same-named one on that step.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>(
        "action" to "interactionclick",
        "interactionname" to "Geofencing Setup | Enable Preferences | Go to Settings",
        "pageName" to "Geofencing Setup | Enable Preferences",
        "pageType" to "Account"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

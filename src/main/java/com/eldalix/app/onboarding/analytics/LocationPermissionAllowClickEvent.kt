/*
 * Holds the analytics values recorded when the user picks allow on the onboarding location
 * permission modal.
 */
package com.eldalix.app.onboarding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class LocationPermissionAllowClickEvent : AnalyticsEvent {
    override var eventName: String = "interactionclick"
    /**
     * The locationtrack value is what separates this event from the deny event, which uses the
     * same two keys.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "locationtrack" to "Allow",
        "interactionname" to "Onboarding Modal | Location Permissions | Allow"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

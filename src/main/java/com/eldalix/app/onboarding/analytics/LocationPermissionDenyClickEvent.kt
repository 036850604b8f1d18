/*
 * Holds the analytics values recorded when the user picks don't allow on the onboarding location
 * permission modal.
 */
package com.eldalix.app.onboarding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class LocationPermissionDenyClickEvent : AnalyticsEvent {
    override var eventName: String = "interactionclick"
    /**
     * Uses the same two keys as the allow event; only the values differ.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "locationtrack" to "Don't Allow",
        "interactionname" to "Onboarding Modal | Location Permissions | Don't Allow"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

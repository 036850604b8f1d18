/*
 * Holds the analytics values for the Continue button on the onboarding location permission screen,
 * read by event senders through AnalyticsEvent.
 */
package com.eldalix.app.onboarding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class LocationPermissionContinueButtonClickEvent : AnalyticsEvent {
    override var eventName: String = "interactionclick"
    /**
     * Carries only the interaction name; no action or locationtrack key is set here.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "interactionname" to "Onboarding | Location Permissions | Continue"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

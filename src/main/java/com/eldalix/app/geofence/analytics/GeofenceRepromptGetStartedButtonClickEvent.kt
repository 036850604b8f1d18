/*
 * Describes one tap on the prompt's set-up-now button as an action event with fixed values. Each
 * new instance gets its own four-entry map and one-item provider and type lists, and no
 * constructor input feeds them.
 */
package com.eldalix.app.geofence.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class GeofenceRepromptGetStartedButtonClickEvent: AnalyticsEvent {
    override var eventName: String = "interactionclick"

    /**
     * The "action" value repeats eventName, so changing one without the other makes the two
     * disagree.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "interactionclick",
        "interactionname" to "Geofencing | Set Up Now",
        "pageName" to "My Account",
        "pageType" to "Account"
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

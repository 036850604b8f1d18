/*
 * Builds the action event for a tap on the persistent geofence notification. Both constructor
 * arguments are folded into one text value in the event data.
 */
package com.eldalix.app.geofence.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class PersistentNotificationClickEvent(
    warehouseId: String,
    geofenceType: String
) : AnalyticsEvent {
    override var eventName: String = "geoPushClick"

    /**
     * The single entry is keyed by the event name and joins the geofence type and bracketed id,
     * e.g. type "entry" and id "123" give "…| entry | …[123]".
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "geoPushClick" to "Geofencing:App | $geofenceType | Welcome to Costco Wholesale [$warehouseId]",
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

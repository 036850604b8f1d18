/*
 * Builds the action event recorded when the persistent geofence notification is sent. Its data
 * mirrors the click event, differing only in event name and key.
 */
package com.eldalix.app.geofence.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class PersistentNotificationSentEvent(
    warehouseId: String,
    geofenceType: String
) : AnalyticsEvent {
    override var eventName: String = "geoPushSent"

    /**
     * The key equals eventName, and the value embeds geofenceType and then warehouseId in
     * brackets; an empty id yields "[]".
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "geoPushSent" to "Geofencing:App | $geofenceType | Welcome to Costco Wholesale [$warehouseId]",
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

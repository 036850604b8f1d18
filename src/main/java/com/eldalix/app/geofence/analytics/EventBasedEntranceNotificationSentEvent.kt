/*
 * Builds the analytics record for a sent entrance geofence notification, sent to Adobe as an
 * action. It mirrors the click event but uses "geoPushSent" for both the name and the data key.
 */
package com.eldalix.app.geofence.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType
import com.eldalix.app.geofence.analytics.GeofenceAnalyticsEventsKt.getCampaignTitle

class EventBasedEntranceNotificationSentEvent(warehouseId: String, name: String?): AnalyticsEvent {

    override var eventName: String = "geoPushSent"
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>().apply {
        // Because eventData is MutableMap<String, Any>, getCampaignTitle must return a non-null
        // value even when name is null.
        put("geoPushSent", getCampaignTitle(name, warehouseId))
    }

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

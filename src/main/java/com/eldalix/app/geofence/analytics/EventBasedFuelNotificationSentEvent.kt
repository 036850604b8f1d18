/*
 * Records a sent fuel geofence notification as an Adobe action event. The data map is built once
 * at construction and holds a single entry.
 */
package com.eldalix.app.geofence.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType
import com.eldalix.app.geofence.analytics.GeofenceAnalyticsEventsKt.getCampaignTitle

class EventBasedFuelNotificationSentEvent(warehouseId: String, name: String?): AnalyticsEvent {

    override var eventName: String = "geoPushSent"
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>().apply {
        // The key equals eventName, so the sent and click variants differ in both the name and the
        // data key. The value comes from getCampaignTitle, with the nullable name passed first.
        put("geoPushSent", getCampaignTitle(name, warehouseId))
    }

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

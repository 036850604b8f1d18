/*
 * Describes a click on a front-end geofence notification as an Adobe action event whose only data
 * entry is keyed by its own event name.
 */
package com.eldalix.app.geofence.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType
import com.eldalix.app.geofence.analytics.GeofenceAnalyticsEventsKt.getCampaignTitle

class EventBasedFrontEndNotificationClickEvent(warehouseId: String, name: String?): AnalyticsEvent {

    override var eventName: String = "geoPushClick"
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>().apply {
        // The same warehouseId and name give exactly the same eventName and eventData as the
        // entrance and fuel click events, so only the class type tells these apart.
        put("geoPushClick", getCampaignTitle(name, warehouseId))
    }

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

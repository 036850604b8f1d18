/*
 * Records a click on a fuel geofence notification as an Adobe action. It carries the campaign
 * title computed from name and warehouseId under the "geoPushClick" key.
 */
package com.eldalix.app.geofence.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType
import com.eldalix.app.geofence.analytics.GeofenceAnalyticsEventsKt.getCampaignTitle

class EventBasedFuelNotificationClickEvent(warehouseId: String, name: String?): AnalyticsEvent {

    override var eventName: String = "geoPushClick"
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>().apply {
        // The arguments are passed as name then warehouseId, the reverse of the constructor's
        // parameter order.
        put("geoPushClick", getCampaignTitle(name, warehouseId))
    }

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

/*
 * Builds the analytics record sent when an entrance geofence notification is clicked, tagged for
 * the Adobe provider as an action. The constructor arguments are used only once, to fill
 * eventData.
 */
package com.eldalix.app.geofence.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType
import com.eldalix.app.geofence.analytics.GeofenceAnalyticsEventsKt.getCampaignTitle

class EventBasedEntranceNotificationClickEvent(warehouseId: String, name: String?): AnalyticsEvent {

    override var eventName: String = "geoPushClick"
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>().apply {
        // The key repeats eventName. The value is getCampaignTitle's result, which has to be
        // non-null even when name is null. The fuel and front-end click events build the same name
        // and map.
        put("geoPushClick", getCampaignTitle(name, warehouseId))
    }

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

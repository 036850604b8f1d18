/*
 * Describes a sent front-end geofence notification for Adobe as an action. warehouseId and name
 * exist only as constructor parameters and are not kept as fields.
 */
package com.eldalix.app.geofence.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType
import com.eldalix.app.geofence.analytics.GeofenceAnalyticsEventsKt.getCampaignTitle

class EventBasedFrontEndNotificationSentEvent(warehouseId: String, name: String?): AnalyticsEvent {

    override var eventName: String = "geoPushSent"
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>().apply {
        // Holds one entry, "geoPushSent" mapped to getCampaignTitle(name, warehouseId). Every
        // field is a var, so a consumer may replace this map or the name after construction.
        put("geoPushSent", getCampaignTitle(name, warehouseId))
    }

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

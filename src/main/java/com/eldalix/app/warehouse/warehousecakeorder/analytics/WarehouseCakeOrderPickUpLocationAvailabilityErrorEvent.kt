/*
 * Describes a fixed "uimsg" analytics event for the cake ordering page when a pickup location is
 * sold out. Every instance carries the same payload, sent as an action to the ANALYTICS_ADOBE
 * provider.
 */
package com.eldalix.app.warehouse.warehousecakeorder.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

/**
 * Tracks when cake order pickup location is out of stock
 */
class WarehouseCakeOrderPickUpLocationAvailabilityErrorEvent : AnalyticsEvent {
    override var eventName: String = "uimsg"
    /**
     * The "action" entry repeats eventName, so editing one without the other makes them disagree.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>().apply {
        put("action", "uimsg")
        put(
            "pageName",
            "Cake Ordering"
        )
        put("pageType", "Warehouse")
        put("uimsg", "Cake Ordering | location sold out")
    }
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

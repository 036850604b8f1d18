/*
 * Describes a fixed "error" analytics event for the cake ordering page when the requested quantity
 * exceeds the maximum. Each instance carries the same payload, sent as an action to
 * ANALYTICS_ADOBE.
 */
package com.eldalix.app.warehouse.warehousecakeorder.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

/**
 * Tracks when cake quantity exceeds maximum limit error occurs
 */
class WarehouseCakeOrdersQuantityErrorClickEvent : AnalyticsEvent {
    override var eventName: String = "error"
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>().apply {
        put("action", "error")
        put(
            "pageName",
            "Cake Ordering"
        )
        put("pageType", "Warehouse")
        // The message sits under the "error" key, matching eventName and action, where the
        // sold-out and failure events use "uimsg".
        put("error", "Cake Ordering | exceeded Max qty")
    }
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

/*
 * Describes the warehouse details page load for Adobe, marked as a state event rather than an
 * action.
 */
package com.eldalix.app.warehouse.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseDetailsPageLoadEvent(warehouseNumber: Int) : AnalyticsEvent {
    override var eventName: String = "pageload"
    /**
     * Unlike the click events, the number is stored as an Int under warehousenum rather than
     * inside a text name; 7 gives action pageload and warehousenum 7.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "pageload",
        "warehousenum" to warehouseNumber
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
}

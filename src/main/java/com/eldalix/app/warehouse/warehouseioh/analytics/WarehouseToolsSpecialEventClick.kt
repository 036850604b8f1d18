/*
 * Builds an analytics action event for a tap on one Special Events item and names that item in the
 * interaction name.
 */
package com.eldalix.app.warehouse.warehouseioh.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseToolsSpecialEventClick(eventTitle: String): AnalyticsEvent {
    override var eventName: String = "interactionclick"
    /**
     * String.format puts eventTitle after the fixed prefix, so a title of "Sale" gives "Warehouse
     * Tools | Special Events | Sale".
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        Pair("interactionname", String.format("Warehouse Tools | Special Events | %s", eventTitle)),
        Pair("pageName", "Warehouse Tools"),
        Pair("pageType", "Warehouse")
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

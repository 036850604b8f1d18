/*
 * Describes the tap on Search Warehouse Inventory in the Warehouse Tools screen as an analytics
 * action event that takes no constructor arguments.
 */
package com.eldalix.app.warehouse.warehouseioh.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseToolsSearchWarehouseInventoryClickEvent: AnalyticsEvent {
    override var eventName: String = "interactionclick"
    /**
     * Each instance builds its own mutable map, so changing one event's data leaves other
     * instances untouched.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        Pair("interactionname", "Warehouse Tools | Search Warehouse Inventory"),
        Pair("pageName", "Warehouse Tools"),
        Pair("pageType", "Warehouse")
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

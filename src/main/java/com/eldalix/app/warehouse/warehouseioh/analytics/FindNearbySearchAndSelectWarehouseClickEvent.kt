package com.eldalix.app.warehouse.warehouseioh.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

/**
 * Describes the Adobe action-type click event for choosing a warehouse from the Find Nearby
 * warehouse search. The event data is fixed at construction, and only the interaction name carries
 * the warehouse number.
 */
class FindNearbySearchAndSelectWarehouseClickEvent(warehouseNumber: Int) : AnalyticsEvent {
    override var eventName: String = "interactionclick"
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
      Pair(
        "interactionname",
        String.format("Search | Inventory On Hand | Find Nearby | Search Warehouses | Select Warehouse | %s", warehouseNumber)
      ),
      Pair("pageName", "Search | Inventory On Hand | Find Nearby | Search Warehouses"),
      Pair("pageType", "Warehouse")
    )
    override var analyticsProvider: List<AnalyticsProvider>? =
      listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

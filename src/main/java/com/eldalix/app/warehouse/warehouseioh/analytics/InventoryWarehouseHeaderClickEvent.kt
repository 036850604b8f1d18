/*
 * Fixed Adobe action event for the change-warehouse header click on the inventory-on-hand search
 * page.
 */
package com.eldalix.app.warehouse.warehouseioh.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class InventoryWarehouseHeaderClickEvent : AnalyticsEvent {

    override var eventName: String = "interactionclick"

    /**
     * The map is created for each instance and is mutable, so keys added to one event object never
     * reach another.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "interactionname" to "Search | Inventory On Hand | Change Warehouse",
        "pageName" to "Search | Inventory On Hand",
        "pageType" to "Warehouse"
    )

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? =
        listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

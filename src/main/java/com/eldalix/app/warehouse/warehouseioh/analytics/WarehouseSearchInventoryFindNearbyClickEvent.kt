/*
 * Describes the Find Nearby tap on the inventory-on-hand search page as an Adobe action event
 * whose payload is three fixed strings.
 */
package com.eldalix.app.warehouse.warehouseioh.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class WarehouseSearchInventoryFindNearbyClickEvent constructor(): AnalyticsEvent {

    override var eventName: String = "interactionclick"
    /**
     * The map is filled when the object is built, and every instance gets the same three entries;
     * eventName alone carries the interaction type.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>().apply {
        put("interactionname", "Search | Inventory On Hand | Find Nearby")
        put("pageName", "Search | Inventory On Hand")
        put("pageType", "Warehouse")
    }
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

/*
 * Builds a searchIOH action event carrying the Inventory On Hand search term; it matches the
 * no-result event except that it has no zsrIOH flag.
 */
package com.eldalix.app.warehouse.warehouseioh.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseInventorySearchEvent(query: String): AnalyticsEvent {
    override var eventName: String = "searchIOH"
    /**
     * query cannot be null by its type and is stored as given, without trimming.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf("searchTermIOH" to query,"pageName" to "Search | Inventory On Hand", "pageType" to "Warehouse")
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

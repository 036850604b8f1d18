/*
 * Builds a searchIOH action event for an Inventory On Hand search that found nothing, sending the
 * query and a zero-result flag.
 */
package com.eldalix.app.warehouse.warehouseioh.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseInventoryNoSearchResultEvent(query: String): AnalyticsEvent {
    override var eventName: String = "searchIOH"
    /**
     * zsrIOH is the Int 1, not a string, and query is stored unchanged, so an empty query is sent
     * as an empty term.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf("searchTermIOH" to query, "zsrIOH" to 1, "pageName" to "Search | Inventory On Hand", "pageType" to "Warehouse")
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

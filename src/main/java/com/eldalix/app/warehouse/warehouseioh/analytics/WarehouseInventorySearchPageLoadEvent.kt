/*
 * Builds a fixed pageload state event for opening the Inventory On Hand search screen, with no
 * product or search data.
 */
package com.eldalix.app.warehouse.warehouseioh.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseInventorySearchPageLoadEvent: AnalyticsEvent {
    override var eventName: String = "pageload"
    override var eventData: MutableMap<String, Any>? = mutableMapOf("action" to "pageload", "pageName" to "Search | Inventory On Hand", "pageType" to "Warehouse")
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    /**
     * This is a state event, like the product page load, while the search, click and message
     * events are actions.
     */
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
}

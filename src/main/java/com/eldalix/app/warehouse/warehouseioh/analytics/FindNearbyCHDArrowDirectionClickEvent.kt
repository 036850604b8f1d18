/*
 * Builds an action event for a CHD directions arrow tap on the Find Nearby page. The sku and
 * warehouse number go into the interaction name.
 */
package com.eldalix.app.warehouse.warehouseioh.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

/**
 * Adds the Analytics event for a CHD directions arrow click on the Find Nearby inventory page.
 */
class FindNearbyCHDArrowDirectionClickEvent(warehouseNumber: String, sku: String) : AnalyticsEvent{
    override var eventName: String = "interactionclick"
    /**
     * For example, sku 123 and warehouse 45 give "Search | Inventory On Hand | Find Nearby | 123 |
     * Directions to 45". The page name and page type stay fixed.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "interactionname" to "Search | Inventory On Hand | Find Nearby | $sku | Directions to $warehouseNumber",
        "pageName" to "Search | Inventory On Hand | Find Nearby",
        "pageType" to "Warehouse"
    )
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

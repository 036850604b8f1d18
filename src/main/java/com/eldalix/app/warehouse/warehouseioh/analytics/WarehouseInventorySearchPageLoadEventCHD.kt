/*
 * Records a page load of the inventory-on-hand search page: the product list is always included,
 * while the search term and the search flag are added only when the two flags allow.
 */
package com.eldalix.app.warehouse.warehouseioh.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class WarehouseInventorySearchPageLoadEventCHD constructor(
    productList: String,
    skipSearchTerm: Boolean,
    searchText: String,
    isSearch: Boolean,
): AnalyticsEvent {

    override var eventName: String = "pageload"
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>().apply {
        val pageLoadData = "pageload"
        put("action", pageLoadData)
        put("pageName", "Search | Inventory On Hand")
        put("pageType", "Warehouse")
        put("&&products", productList)
        // With skipSearchTerm true and isSearch false, the map keeps five keys. With
        // skipSearchTerm false and isSearch true, it has seven, and searchIOH is always the string
        // "1".
        if(!skipSearchTerm)
            put("searchTermIOH", searchText)
        if(isSearch) {
            put("searchIOH", "1")
        }
    }
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
}

/*
 * Builds a pageload state event for a product page opened from the Inventory On Hand search,
 * putting pid into the page name and product details into a products string.
 */
package com.eldalix.app.warehouse.warehouseioh.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseIOHNonCHDPDPPageLoadEvent(pid: String?, skuNo: String?, img: String?, price: String?): AnalyticsEvent {
    override var eventName: String = "pageload"
    /**
     * A null or empty img gives "no", otherwise "yes".
     */
    var hasImg = if(img.isNullOrEmpty()) { "no" } else { "yes" }
    /**
     * pid "12" gives the pageName "Search | Inventory On Hand | PDP  | 12"; the products string
     * takes skuNo for eVar59, and a null value appears as the text null.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf( "action" to "pageload", "pageName" to "Search | Inventory On Hand | PDP  | $pid", "pageType" to "Warehouse","&&products" to ";;1;;;eVar55=$pid|eVar59=$skuNo|eVar91=$hasImg|eVar101=$price")
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
}

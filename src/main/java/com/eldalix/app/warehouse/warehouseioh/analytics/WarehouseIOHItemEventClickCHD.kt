/*
 * Builds an interactionclick action event for a product click that, unlike the plain click event,
 * packs the product's details into one products string.
 */
package com.eldalix.app.warehouse.warehouseioh.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseIOHItemEventClickCHD(pid: String?, skuNo: String?, desc: String?, img: String?, price: String?): AnalyticsEvent {
    override var eventName: String = "interactionclick"
    /**
     * A null or empty img gives "no", and any other value gives "yes".
     */
    var hasImg = if(img.isNullOrEmpty()) { "no" } else { "yes" }
    /**
     * Values are interpolated unchanged, so a null argument appears as the text null; pid "12",
     * desc "Saw", img "a.png" and price "9.99" give
     * ";;1;;;eVar55=12|eVar59=Saw|eVar91=yes|eVar101=9.99".
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf("pageName" to "Search | Inventory On Hand", "pageType" to "Warehouse", "interactionname" to "Search | Inventory On Hand | Product click", "&&products" to ";;1;;;eVar55=$pid|eVar59=$desc|eVar91=$hasImg|eVar101=$price")
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

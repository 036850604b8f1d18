/*
 * Reports which sort option was picked on the inventory-on-hand search page, as an Adobe action
 * event named sortIOH.
 */
package com.eldalix.app.warehouse.warehouseioh.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class WarehouseSearchInventorySortOptionClickEvent constructor(
    sortOption: String
) : AnalyticsEvent {

    override var eventName: String = "sortIOH"
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>().apply {
        // The chosen option is stored unchanged under a key that matches eventName, next to two
        // fixed page fields.
        put("sortIOH", sortOption)
        put("pageName", "Search | Inventory On Hand")
        put("pageType", "Warehouse")
    }
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

/*
 * Builds a fixed searchIOH action event that marks, with searchIOH set to "1", that an Inventory
 * On Hand search was made, without sending the search term.
 */
package com.eldalix.app.warehouse.warehouseioh.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseIOHSearchEvent: AnalyticsEvent {
    override var eventName: String = "searchIOH"
    /**
     * The flag is the string "1", while zsrIOH in the no-result event is the number 1.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf("pageName" to "Search | Inventory On Hand", "pageType" to "Warehouse", "searchIOH" to "1")
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

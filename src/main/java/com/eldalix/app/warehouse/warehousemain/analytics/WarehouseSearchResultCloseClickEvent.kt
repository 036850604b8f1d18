/*
 * Fixed action-type click event for the X close control on the warehouse locator search results,
 * sent only to Adobe. It takes no arguments, so every instance carries the same data.
 */
package com.eldalix.app.warehouse.warehousemain.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseSearchResultCloseClickEvent : AnalyticsEvent{
    override var eventName: String = "interactionclick"
    /**
     * This label differs from WarehouseSearchResultSheetCloseEvent only in its Locator and Search
     * Result segments.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "interactionname" to "Warehouse Locator | Search Result | X close"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(
        AnalyticsProvider.ANALYTICS_ADOBE
    )
    override var eventType: List<AnalyticsType>? = listOf(
        AnalyticsType.ANALYTICS_TYPE_ACTION
    )
}

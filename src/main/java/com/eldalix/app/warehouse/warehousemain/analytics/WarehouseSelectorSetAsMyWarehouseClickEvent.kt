/*
 * Builds the click event for setting a warehouse as the user's own. It is labelled under the
 * search view rather than the details view, with the page index placed before the action text.
 */
package com.eldalix.app.warehouse.warehousemain.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseSelectorSetAsMyWarehouseClickEvent(
    pageIndex: Int
) : AnalyticsEvent {
    override var eventName: String = "interactionclick"
    override var eventData: MutableMap<String, Any>? = mutableMapOf()
    override var analyticsProvider: List<AnalyticsProvider>? = null
    override var eventType: List<AnalyticsType>? = null

    init {
        // For pageIndex 5 this gives "Warehouse Selector | Warehouse Search | 5 | Set as my
        // warehouse".
        val finalValue = String.format(
            "%s | %s | %s | %s",
            "Warehouse Selector",
            "Warehouse Search",
            pageIndex.toString(),
            "Set as my warehouse"
        )
        eventData?.put("interactionname", finalValue)
        analyticsProvider = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
        eventType = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
    }
}

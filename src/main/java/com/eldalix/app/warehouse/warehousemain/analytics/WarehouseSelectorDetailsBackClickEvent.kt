/*
 * Builds the click event for the back control on the details view. Its interactionname puts the
 * page index between fixed labels and ends with "Back", and the event is marked as an action for a
 * single provider.
 */
package com.eldalix.app.warehouse.warehousemain.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseSelectorDetailsBackClickEvent(
    pageIndex: Int
) : AnalyticsEvent {
    override var eventName: String = "interactionclick"
    override var eventData: MutableMap<String, Any>? = mutableMapOf()
    override var analyticsProvider: List<AnalyticsProvider>? = null
    override var eventType: List<AnalyticsType>? = null

    init {
        // For pageIndex 0 this gives "Warehouse Selector | Warehouse Details | 0 | Back".
        val finalValue = String.format(
            "%s | %s | %s | %s",
            "Warehouse Selector",
            "Warehouse Details",
            pageIndex.toString(),
            "Back"
        )
        eventData?.put("interactionname", finalValue)
        analyticsProvider = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
        eventType = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
    }
}

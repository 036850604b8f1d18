/*
 * Action-type click event for the call-warehouse control on a warehouse details view, sent only to
 * Adobe. The warehouse's position is placed in the label.
 */
package com.eldalix.app.warehouse.warehousemain.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseSelectorCallEvent(index: Int) : AnalyticsEvent {
    override var eventName: String = "interactionclick"
    /**
     * The index is converted to a string before formatting, so 3 yields "Warehouse Selector |
     * Warehouse Details | 3 | Call Warehouse" with no trailing space.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "interactionname" to String.format(
            "Warehouse Selector | Warehouse Details | %s | Call Warehouse",
            index.toString()
        )
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(
        AnalyticsProvider.ANALYTICS_ADOBE
    )
    override var eventType: List<AnalyticsType>? = listOf(
        AnalyticsType.ANALYTICS_TYPE_ACTION
    )
}

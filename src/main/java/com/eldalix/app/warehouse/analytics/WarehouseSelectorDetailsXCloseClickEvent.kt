/*
 * Builds an Adobe action event named interactionclick for the X close control of a warehouse
 * details view, with the warehouse number placed into the interaction name.
 */
package com.eldalix.app.warehouse.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseSelectorDetailsXCloseClickEvent(warehouseNumber: Int) : AnalyticsEvent {
    override var eventName: String = "interactionclick"

    /**
     * The number is converted with toString before formatting, so it is not grouped and keeps any
     * sign: -1 yields Warehouse Selector | Warehouse Details | -1 | X close.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "interactionname" to String.format("Warehouse Selector | Warehouse Details | %s | X close", warehouseNumber.toString())
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

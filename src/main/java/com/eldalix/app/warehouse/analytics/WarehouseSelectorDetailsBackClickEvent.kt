/*
 * Builds an Adobe action event named interactionclick for the Back control of a warehouse details
 * view, and puts the warehouse number into the interaction name.
 */
package com.eldalix.app.warehouse.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseSelectorDetailsBackClickEvent(warehouseNumber: Int) : AnalyticsEvent {
    override var eventName: String = "interactionclick"

    /**
     * The number becomes the third segment, so 305 yields Warehouse Selector | Warehouse Details |
     * 305 | Back; only the final segment separates this name from the X-close one.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "interactionname" to String.format("Warehouse Selector | Warehouse Details | %s | Back", warehouseNumber.toString())
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

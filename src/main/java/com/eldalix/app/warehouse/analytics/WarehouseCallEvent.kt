/*
 * Describes the click on calling a warehouse from outside the selector, sent to Adobe as an action
 * event.
 */
package com.eldalix.app.warehouse.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseCallEvent(warehouseNumber: Int) : AnalyticsEvent {
    override var eventName: String = "interactionclick"
    /**
     * Example: 42 gives Warehouse Details | 42 | Call Warehouse; each instance builds its own map.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "interactionname" to "Warehouse Details | ${warehouseNumber.toString()} | Call Warehouse"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

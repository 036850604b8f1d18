/*
 * Builds the action event sent to Adobe when directions are requested from a warehouse's details.
 */
package com.eldalix.app.warehouse.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseDirectionClickEvent(warehouseNumber: Int): AnalyticsEvent {
    override var eventName: String = "interactionclick"
    /**
     * The %s slot takes the number as text, so 115 gives "Warehouse Details | 115 | Directions".
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf("interactionname" to String.format("Warehouse Details | %s | Directions", warehouseNumber.toString()))
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

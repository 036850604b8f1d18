/*
 * Describes the back click on warehouse details, sent to Adobe as an action event that names the
 * warehouse.
 */
package com.eldalix.app.warehouse.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseDetailsBackClickEvent(warehouseNumber: Int) : AnalyticsEvent {
    override var eventName: String = "interactionclick"
    /**
     * Example: 7 gives Warehouse Details | 7 | Back; WarehouseAnalyticsImpl skips building it
     * while its feature flag is on.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "interactionname" to "Warehouse Details | ${warehouseNumber.toString()} | Back"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

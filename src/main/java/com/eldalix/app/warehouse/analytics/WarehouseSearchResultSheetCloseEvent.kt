/*
 * Records the closing of the warehouse selector search sheet as an action event for Adobe.
 */
package com.eldalix.app.warehouse.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseSearchResultSheetCloseEvent: AnalyticsEvent {
    override var eventName: String = "interactionclick"
    /**
     * This label differs from WarehouseSearchResultCloseClickEvent only in its first two parts,
     * and the event name, provider and type are the same.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf("interactionname" to "Warehouse Selector | Warehouse Search | X close")
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

/*
 * Builds a constant Adobe action event named interactionclick for applying a filter in warehouse
 * search, with no constructor input.
 */
package com.eldalix.app.warehouse.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseSelectorApplyFilterClickEvent : AnalyticsEvent {

    override var eventName: String = "interactionclick"

    /**
     * The interaction name is a fixed pipe-separated path, and the map is mutable, so code holding
     * the event can add entries to it.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "interactionname" to "Warehouse Selector | Warehouse Search | Filter | Apply Filter"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

/*
 * Records a tap on the filter control of the search view. It takes no arguments, so every instance
 * carries the same fixed interactionname and the same action type.
 */
package com.eldalix.app.warehouse.warehousemain.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseSelectorFilterClickEvent : AnalyticsEvent {
    override var eventName: String = "interactionclick"
    override var eventData: MutableMap<String, Any>? = mutableMapOf()
    override var analyticsProvider: List<AnalyticsProvider>? = null
    override var eventType: List<AnalyticsType>? = null

    init {
        // Unlike the indexed events, this label has three parts and no page index.
        eventData?.put(
            "interactionname",
            "Warehouse Selector | Warehouse Search | Filter"
        )
        analyticsProvider = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
        eventType = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
    }
}

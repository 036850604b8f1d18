/*
 * Describes the warehouse details arrow click in the selector, sent to Adobe as an action event.
 */
package com.eldalix.app.warehouse.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseDetailArrowClickEvent : AnalyticsEvent {
    override var eventName: String = "interactionclick"
    /**
     * Takes no arguments, so every instance carries the same fixed interaction name and no
     * warehouse number.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "interactionname" to "Warehouse Selector | Warehouse Details arrow"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

/*
 * Describes a fixed analytics action for a tap on the Warehouse Details arrow in the warehouse
 * selector; it takes no warehouse data, so every instance starts with the same values.
 */
package com.eldalix.app.warehouse.warehousemain.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class WarehouseDetailArrowClickEvent : AnalyticsEvent {

    override var eventName: String = "interactionclick"

    /**
     * The map is the whole payload, and its single key holds a constant pipe-separated label.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "interactionname" to "Warehouse Selector | Warehouse Details arrow",
    )

    /**
     * Every property is a var, so a caller can replace any of them after construction.
     */
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? =
        listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

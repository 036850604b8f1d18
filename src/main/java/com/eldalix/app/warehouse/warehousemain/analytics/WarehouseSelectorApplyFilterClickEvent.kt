/*
 * Fixed action-type click event for the Apply Filter button in the warehouse selector search
 * filter, sent only to Adobe.
 */
package com.eldalix.app.warehouse.warehousemain.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

/**
 * The empty constructor takes no arguments, so every instance carries the same label and types.
 */
class WarehouseSelectorApplyFilterClickEvent  (
) : AnalyticsEvent {
    override var eventName: String = "interactionclick"
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "interactionname" to "Warehouse Selector | Warehouse Search | Filter | Apply Filter"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(
        AnalyticsProvider.ANALYTICS_ADOBE
    )
    override var eventType: List<AnalyticsType>? = listOf(
        AnalyticsType.ANALYTICS_TYPE_ACTION
    )
}

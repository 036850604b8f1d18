/*
 * Describes a Change Warehouse tap in the warehouse selector as an action-type analytics event
 * with a fixed interaction name, sent only to ANALYTICS_ADOBE.
 */
package com.eldalix.app.warehouse.warehousemain.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

/**
 * The constructor takes no arguments, so every instance carries identical data.
 */
class ChangeWarehouseButtonClickEvent : AnalyticsEvent {
    override var eventName: String = "interactionclick"
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String,Any>().apply {
        this["interactionname"] = "Warehouse Selector | Change Warehouse"
    }

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

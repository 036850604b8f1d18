/*
 * Describes a click on the warehouse tab as an analytics event, with every property set to a fixed
 * value when an instance is built.
 */
package com.eldalix.app.warehouse.warehousemain.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseTabClickEvent : AnalyticsEvent {

    override var eventName: String = "interactionclick"

    /**
     * This is a mutable map holding one entry, so code holding the event can still add or change
     * entries after construction.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>().apply {

        put("interactionname", "Warehouse Selector | Warehouse tab")

    }

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

}

/*
 * Records a tap on See All Events in a warehouse's details as a navclick action event, sent to the
 * ADOBE provider alone.
 */
package com.eldalix.app.warehouse.warehousemain.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class SeeAllClickEvent(warehouseNumber: Int) : AnalyticsEvent {
    override var eventName: String = "navclick"
    /**
     * Warehouse 42 yields Warehouse Details | 42 | See All Events.
     */
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf("interactionname" to String.format("Warehouse Details | %s | See All Events",warehouseNumber))
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? =
        listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

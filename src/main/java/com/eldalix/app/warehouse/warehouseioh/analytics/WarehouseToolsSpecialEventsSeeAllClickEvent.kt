/*
 * Describes the "see all" tap in the Special Events section as an analytics action event. Its
 * interaction name ends in "All Events" where WarehouseToolsSpecialEventClick puts a single title.
 */
package com.eldalix.app.warehouse.warehouseioh.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseToolsSpecialEventsSeeAllClickEvent: AnalyticsEvent {
    override var eventName: String = "interactionclick"
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        Pair("interactionname", "Warehouse Tools | Special Events | All Events"),
        Pair("pageName", "Warehouse Tools"),
        Pair("pageType", "Warehouse")
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

/*
 * Describes the tap on View Warehouse Details in the Warehouse Tools screen as an analytics action
 * event. Every field is a public var, so a caller can change values after construction.
 */
package com.eldalix.app.warehouse.warehouseioh.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseToolsViewDetailsClickEvent: AnalyticsEvent {
    override var eventName: String = "interactionclick"
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        Pair("interactionname", "Warehouse Tools | View Warehouse Details"),
        Pair("pageName", "Warehouse Tools"),
        Pair("pageType", "Warehouse")
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

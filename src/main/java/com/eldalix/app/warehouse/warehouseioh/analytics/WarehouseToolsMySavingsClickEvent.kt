/*
 * Describes the tap on My Savings in the Warehouse Tools screen as an analytics action event that
 * takes no arguments, so all instances are identical.
 */
package com.eldalix.app.warehouse.warehouseioh.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseToolsMySavingsClickEvent: AnalyticsEvent {
    override var eventName: String = "interactionclick"
    /**
     * Unlike the My Orders event, this map also carries an "action" entry whose value equals
     * eventName.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        Pair("action", "interactionclick"),
        Pair("interactionname", "Warehouse Tools | My Savings"),
        Pair("pageName", "Warehouse Tools"),
        Pair("pageType", "Warehouse")
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

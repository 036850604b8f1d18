/*
 * Marks the warehouse locator filter page as shown, as a state event for Adobe carrying the action
 * and the page name.
 */
package com.eldalix.app.warehouse.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseFilterPageLoadEvent: AnalyticsEvent {
    override var eventName: String = "pageload"
    /**
     * Unlike WarehousePageLoadEvent, this map also names the page.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf("action" to "pageload", "pageName" to "Warehouse Locator | Filter")
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
}

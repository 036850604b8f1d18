/*
 * Marks the warehouse selector's search page as shown, as a state event for Adobe.
 */
package com.eldalix.app.warehouse.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseSearchPageLoadEvent: AnalyticsEvent {
    /**
     * The String type is inferred from the literal and matches the type declared in the other
     * events.
     */
    override var eventName = "pageload"
    /**
     * Carries the action, the page name and a pageType of Warehouse, which is one key more than
     * the filter page event.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf("action" to "pageload", "pageName" to "Warehouse Selector | Warehouse Search", "pageType" to "Warehouse")
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
}

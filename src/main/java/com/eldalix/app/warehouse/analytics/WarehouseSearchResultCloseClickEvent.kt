/*
 * Records a tap on the close control of a warehouse locator search result as an action event for
 * Adobe.
 */
package com.eldalix.app.warehouse.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseSearchResultCloseClickEvent: AnalyticsEvent {
    override var eventName: String = "interactionclick"
    /**
     * The label names the Warehouse Locator search result, which sets it apart from
     * WarehouseSearchResultSheetCloseEvent and its Warehouse Selector search label.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf("interactionname" to "Warehouse Locator | Search Result | X close")
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

}

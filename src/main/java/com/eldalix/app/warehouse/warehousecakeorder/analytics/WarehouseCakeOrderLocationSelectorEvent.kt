/*
 * Describes the Set Pick-Up Location navigation click on the warehouse search page as an Adobe
 * action event. Its data carries a "navname" entry, and eventName equals the map's "action" value.
 */
package com.eldalix.app.warehouse.warehousecakeorder.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseCakeOrderLocationSelectorEvent : AnalyticsEvent {
    override var eventName: String = "navclick"
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf(
            "action" to "navclick",
            "pageName" to "Pickup Location | Search Warehouses",
            "pageType" to "Warehouse",
            "navname" to "Set Pick-Up Location",
        )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

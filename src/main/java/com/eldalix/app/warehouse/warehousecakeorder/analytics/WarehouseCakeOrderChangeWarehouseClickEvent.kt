/*
 * Describes the click on Change Warehouse from the Cake Ordering page as an Adobe action event.
 * eventName repeats the map's "action" value, and every instance builds its own mutable data map,
 * so edits to one event leave the others untouched.
 */
package com.eldalix.app.warehouse.warehousecakeorder.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseCakeOrderChangeWarehouseClickEvent : AnalyticsEvent {
    override var eventName: String = "navclick"
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf(
            "action" to "navclick",
            "pageName" to "Cake Ordering",
            "pageType" to "Warehouse",
            "navname" to "Change Warehouse",
        )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

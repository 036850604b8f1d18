/*
 * Describes the Cake Ordering page load as an Adobe state event. Unlike the click events, its data
 * map has no "navname" entry, and eventName equals the map's "action" value.
 */
package com.eldalix.app.warehouse.warehousecakeorder.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseCakeOrderPageLoadEvent : AnalyticsEvent {
    override var eventName: String = "pageload"
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf(
            "action" to "pageload",
            "pageName" to "Cake Ordering",
            "pageType" to "Warehouse",
        )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
}

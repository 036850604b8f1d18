/*
 * Describes the state event sent when the cake ordering page loads, with a fixed payload and Adobe
 * as its only provider.
 */
package com.eldalix.app.warehouse.cakeorder.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

internal class WarehouseCakeOrderPageLoadEvent : AnalyticsEvent {
    override var eventName: String = "pageload"
    /**
     * "Cake Ordering" matches the pageName of the place-order and failure events sent from this
     * page.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "pageload",
        "pageName" to "Cake Ordering",
        "pageType" to "Warehouse"
    )
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? =
        listOf(AnalyticsType.ANALYTICS_TYPE_STATE)

}

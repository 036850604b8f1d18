/*
 * Defines the Warehouse Savings page load as a fixed AnalyticsEvent. Each call of
 * reportInWarehouseSavingsPageLoadEvent builds a fresh instance, so every such report starts from
 * these defaults.
 */
package com.eldalix.app.warehouse.inventoryonhand.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

internal class InWarehouseSavingsPageLoadEvent : AnalyticsEvent {

    override var eventName: String = "pageload"

    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "pageload",
        "pageName" to "Warehouse Savings",
        "pageType" to "Warehouse"
    )

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    /**
     * This is marked as a state event, unlike the savings clicks, which are action events.
     */
    override var eventType: List<AnalyticsType>? =
        listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
}

/*
 * Builds the state-type analytics event sent when the Warehouse Tools screen loads. It records the
 * previous page and, when asked, an order-visibility flag.
 */
package com.eldalix.app.warehouse.warehouseioh.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseToolsScreenPageLoadEvent(whCookieOrderVis: Boolean, lastVisitedPage: String) :
    AnalyticsEvent {
    override var eventName: String = "pageload"
    /**
     * When whCookieOrderVis is true, the map gains whCookieOrderVis = 1 as an Int. When it is
     * false, the key is left out rather than sent as 0. Otherwise both branches hold the same four
     * entries.
     */
    override var eventData: MutableMap<String, Any>? = if (whCookieOrderVis) mutableMapOf(
        Pair("action", "pageload"),
        Pair("pageName", "Warehouse Tools"),
        Pair("pageType", "Warehouse"),
        Pair("previousPage", lastVisitedPage),
        Pair("whCookieOrderVis", 1)
    ) else mutableMapOf(
        Pair("action", "pageload"),
        Pair("pageName", "Warehouse Tools"),
        Pair("pageType", "Warehouse"),
        Pair("previousPage", lastVisitedPage)
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    /**
     * This is STATE rather than the ACTION type used by the click events in this package.
     */
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
}

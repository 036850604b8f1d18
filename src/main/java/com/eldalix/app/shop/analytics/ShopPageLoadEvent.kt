/*
 * Assembles a page-load event for Adobe from the page name, the previous page and a
 * caller-supplied map of extra shop view values.
 */
package com.eldalix.app.shop.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class ShopPageLoadEvent(shopViewMap: Map<String, String>, pageName: String, lastVisitedPage: String) : AnalyticsEvent {

    override var eventName: String = "pageload"
    /**
     * The returned map is a new mutable copy, so callers can change eventData without touching the
     * apply-built map.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>()
        .apply {
            put("action", "pageload")
            put("pageName", pageName)
            put("previousPage", lastVisitedPage)
            // putAll runs last, so a shopViewMap key of "action", "pageName" or "previousPage"
            // overwrites the value put above.
            putAll(shopViewMap)
        }.toMutableMap()
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

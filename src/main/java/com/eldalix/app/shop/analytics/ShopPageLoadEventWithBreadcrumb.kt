/*
 * Builds a state-type event named "Shop" for Adobe, joining a default action of pageload with a
 * caller-supplied category map.
 */
package com.eldalix.app.shop.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class ShopPageLoadEventWithBreadcrumb(shopCategoryMap: Map<String, String>) : AnalyticsEvent {
    private val defaultMap: Map<String, String> = mutableMapOf(Pair("action", "pageload"))
    override var eventName: String = "Shop"
    /**
     * With map plus, right-hand entries win: a shopCategoryMap holding "action" replaces
     * "pageload".
     */
    override var eventData: MutableMap<String, Any>? = (defaultMap + shopCategoryMap).toMutableMap()
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    /**
     * This is the only event in the package typed as state rather than action.
     */
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
}

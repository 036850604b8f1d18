/*
 * Describes the page load of the full featured-services list as a state event for Adobe only, and
 * it takes no arguments.
 */
package com.eldalix.app.shop.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class ShopFeaturedServicePageLoadEvent(
) : AnalyticsEvent {

    /**
     * The event name and the pageName entry hold the same fixed text, so a change to one should be
     * made to both.
     */
    override var eventName: String = "Shop | Featured Services | All"
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "pageload",
        "pageName" to "Shop | Featured Services | All"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    /**
     * STATE marks this as a page view, while the shop click events use ACTION.
     */
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)

}

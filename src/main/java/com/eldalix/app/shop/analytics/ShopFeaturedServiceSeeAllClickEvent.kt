/*
 * Defines a fixed analytics action event, sent only to the Adobe provider, for a click on the
 * featured services "See All" control.
 */
package com.eldalix.app.shop.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class ShopFeaturedServiceSeeAllClickEvent : AnalyticsEvent {
    override var eventName = "navclick"
    /**
     * The navname is constant, so every instance reports the same map.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(Pair("navname", "Shop | Featured Services | See All"))
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

/*
 * Builds a navigation-click action event for Adobe whose navname embeds the given category name,
 * with a fixed Back suffix.
 */
package com.eldalix.app.shop.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class ShopMainCategoryClickEvent(category: String) : AnalyticsEvent {
    override var eventName = "navclick"
    /**
     * For category "Beauty", navname becomes "Shop | Beauty | Back".
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(Pair("navname", "Shop | $category | Back"))
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

/*
 * Builds a navigation-click action event for the Adobe provider whose name includes the chosen
 * subcategory, tagged with an A/B test label.
 */
package com.eldalix.app.shop.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class ShopFeaturedServiceSubCategoryClickEvent(subCategory: String) : AnalyticsEvent {
    override var eventName = "navclick"
    /**
     * For subCategory "Hair", navname becomes "Shop | All Services | Hair"; both abTest entries
     * are constants sent with every instance.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(Pair("navname", "Shop | All Services | $subCategory"), Pair("abTestName", "Shop Test Design"), Pair("abTestExp", "Shop Test Design | New"))
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

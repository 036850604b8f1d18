/*
 * Fixed navclick event for the badge pill on the product detail page, carrying the badge label,
 * product ID and A/B test experience but no test name.
 */
package com.eldalix.app.productdetaillanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class PDPPillBadgeAnalyticsEvent(pillBadgeLabel:String, productID: String, abTestExp: String): AnalyticsEvent {
    override var eventName: String = "navclick"
    /**
     * pillBadgeLabel "New" gives navName "PDP Badge Pill | New".
     */
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf(
            "navName" to "PDP Badge Pill | $pillBadgeLabel",
            "pageName" to "Product Detail | $productID",
            "pageType" to "Product Detail",
            "abTestExp" to abTestExp
        )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

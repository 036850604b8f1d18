/*
 * Builds the Adobe page-load action event for the Save to List page, whose payload adds a products
 * entry derived from the given SaveToListPageAnalytics.
 */
package com.eldalix.app.sdui.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class SaveToListPageLoadEvent(
    products: SaveToListPageAnalytics
) : AnalyticsEvent {
    override var eventName: String = "pageload"
    /**
     * The products entry is computed once, during construction, by passing the constructor
     * argument to getProductsParameterForAnalytics.
     */
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf(
            "action" to "pageload",
            "pageName" to "Save to List",
            "pageType" to "Product Detail",
            "&&products" to getProductsParameterForAnalytics(products)
        )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

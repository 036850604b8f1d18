/*
 * Builds the Adobe page-load payload for the Save to List page, including a products entry derived
 * from the ProductsAnalytics passed in. That conversion runs once, while the map is built during
 * construction.
 */
package com.eldalix.app.productdetaillanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType
import com.eldalix.app.sdui.analytics.ProductsAnalytics

/**
 * Save-to-List page loaded.
 */
class SaveToListPageLoadEvent(
    products: ProductsAnalytics
) : AnalyticsEvent {
    override var eventName: String = "pageload"
    /**
     * The "&&products" entry holds whatever getProductsParameterForAnalytics returns for the
     * products argument, computed once as the map is built.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "pageload",
        "pageName" to "Save to List",
        "pageType" to "Product Detail",
        "&&products" to getProductsParameterForAnalytics(products)
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

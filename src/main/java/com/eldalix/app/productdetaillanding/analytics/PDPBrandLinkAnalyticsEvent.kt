/*
 * Fixed navclick event for the brand link pill on the product detail page, carrying the brand
 * text, product ID and A/B test experience alongside a constant test name.
 */
package com.eldalix.app.productdetaillanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class PDPBrandLinkAnalyticsEvent(pillBrandLink: String, productID: String, abTestExp: String ): AnalyticsEvent{
    override var eventName: String = "navclick"
    /**
     * pillBrandLink "Brand" gives navName "PDP | Shop | Brand", and unlike most sibling click
     * events no action key is set.
     */
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf(
            "navName" to "PDP | Shop | $pillBrandLink",
            "pageName" to "Product Detail | $productID",
            "pageType" to "Product Detail",
            "abTestName" to "PDP | Share, List and Image Placement",
            "abTestExp" to abTestExp
        )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

/*
 * Builds a navclick analytics event for Continue Shopping on the added-to-cart page, with
 * pageType, A/B test, breadcrumb and URL fields, sent to Adobe as an action.
 */
package com.eldalix.app.productdetaillanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class AddToCartContinueShoppingClickEvent(
    productID: String,
    abTestExp: String,
    pageCrumbs: String,
    pageCrumbsTop: String,
    fullURL: String
) : AnalyticsEvent {
    override var eventName: String = "navclick"
    /**
     * navName is fixed, while pageName carries the product. ProductID 123 yields navName "Added to
     * Cart | Continue Shopping" and pageName "Product Detail | Added to Cart | 123". The map is
     * mutable, so holders can add or change keys after construction.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "navclick",
        "navName" to "Added to Cart | Continue Shopping",
        "pageName" to "Product Detail | Added to Cart | $productID",
        "pageType" to "Product Detail",
        "abTestName" to "PDP | Share, List and Image Placement",
        "abTestExp" to abTestExp,
        "pageCrumbsTop" to pageCrumbsTop,
        "pageCrumbs" to pageCrumbs,
        "fullURL" to fullURL
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

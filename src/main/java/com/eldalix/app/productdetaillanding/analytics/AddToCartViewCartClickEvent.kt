package com.eldalix.app.productdetaillanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

/**
 * Analytics event fired when the user taps "View Cart" after adding a product to the cart.
 *
 * pageName includes the product ID.
 *
 * | key           | value                                          |
 * |---|---|
 * | action        | navclick                                       |
 * | navName       | Added to Cart \| View Cart                     |
 * | pageName      | Product Detail \| Added to Cart \| {productID} |
 * | pageType      | Product Detail                                 |
 * | abTestName    | PDP \| Share, List and Image Placement         |
 * | abTestExp     | {abTestExp}                                    |
 * | pageCrumbsTop | {pageCrumbsTop}                                |
 * | pageCrumbs    | {pageCrumbs}                                   |
 * | fullURL       | {fullURL}                                      |
 */
class AddToCartViewCartClickEvent(
    productID: String,
    abTestExp: String,
    pageCrumbs: String,
    pageCrumbsTop: String,
    fullURL: String,
) : AnalyticsEvent {
    /**
     * eventName and the "action" entry hold the same string, so change both together.
     */
    override var eventName: String = "navclick"
    /**
     * pageName is the only entry built by concatenation. A productID of "123" gives "Product
     * Detail | Added to Cart | 123". An empty productID still leaves the trailing " | " in the
     * value.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "navclick",
        "navName" to "Added to Cart | View Cart",
        "pageName" to "Product Detail | Added to Cart | " + productID,
        "pageType" to "Product Detail",
        "abTestName" to  "PDP | Share, List and Image Placement",
        "abTestExp" to  abTestExp,
        "pageCrumbsTop" to pageCrumbsTop,
        "pageCrumbs" to pageCrumbs,
        "fullURL" to fullURL,
    )
    /**
     * Each list holds a single entry: one provider and one event type.
     */
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

/*
 * Builds a cartAdd analytics event for the added-to-cart page and sends it to the Adobe provider
 * as an action. It pairs a fixed A/B test name with the caller's test experience, breadcrumbs and
 * full URL.
 */
package com.eldalix.app.productdetaillanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class AddToCartBottomSheetClickEvent(
    productID: String,
    abTestExp: String,
    pageCrumbs: String,
    pageCrumbsTop: String,
    fullURL: String
) : AnalyticsEvent {
    override var eventName: String = "cartAdd"
    /**
     * Every constructor value lands in this map at construction and is not kept elsewhere. For
     * productID 123, pageName becomes "Product Detail | Added to Cart | 123", and "action" repeats
     * eventName.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "cartAdd",
        "pageName" to "Product Detail | Added to Cart | $productID",
        "cartAdd" to "Added to Cart",
        "abTestName" to "PDP | Share, List and Image Placement",
        "abTestExp" to abTestExp,
        "pageCrumbsTop" to pageCrumbsTop,
        "pageCrumbs" to pageCrumbs,
        "fullURL" to fullURL
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

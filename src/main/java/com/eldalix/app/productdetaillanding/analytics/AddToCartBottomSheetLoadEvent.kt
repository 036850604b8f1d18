/*
 * Builds a pageload analytics event for the added-to-cart page, sent to Adobe. It carries the same
 * pageName, A/B test, breadcrumb and URL fields as the cartAdd click event but has no cartAdd
 * entry.
 */
package com.eldalix.app.productdetaillanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class AddToCartBottomSheetLoadEvent(
    productID: String,
    abTestExp: String,
    pageCrumbs: String,
    pageCrumbsTop: String,
    fullURL: String
) : AnalyticsEvent {
    override var eventName: String = "pageload"
    /**
     * Keep the shared keys in step with AddToCartBottomSheetClickEvent, which differs only by its
     * action name and its extra "cartAdd" entry.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "pageload",
        "pageName" to "Product Detail | Added to Cart | $productID",
        "abTestName" to "PDP | Share, List and Image Placement",
        "abTestExp" to abTestExp,
        "pageCrumbsTop" to pageCrumbsTop,
        "pageCrumbs" to pageCrumbs,
        "fullURL" to fullURL
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

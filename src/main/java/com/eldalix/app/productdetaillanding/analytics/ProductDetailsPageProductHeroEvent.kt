/*
 * Builds the Adobe action payload sent when the product image on the product detail page is
 * clicked, tagged with the product ID and experiment value passed in. Every value is fixed in the
 * map when the object is constructed.
 */
package com.eldalix.app.productdetaillanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

/**
 * Product image clicked on PDP.
 */
class ProductDetailsPageProductHeroEvent(
    productID: String,
    abTestExp: String
) : AnalyticsEvent {
    override var eventName: String = "interactionclick"
    /**
     * For productID "123" the page name becomes "Product Detail | 123", and the "action" entry
     * holds the same text as eventName.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "interactionclick",
        "pageName" to "Product Detail | $productID",
        "pageType" to "Product Detail",
        "interactionname" to "Product Detail | Image",
        "abTestName" to "PDP | Share, List and Image Placement",
        "abTestExp" to abTestExp
    )
    /**
     * Only the Adobe provider is listed, and the event is typed as a user action rather than a
     * page view.
     */
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

/*
 * Builds the Adobe action payload for a Share tap on the product detail page. It matches the
 * image-click event except for its interaction name, so both taps report under the same experiment
 * label.
 */
package com.eldalix.app.productdetaillanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

/**
 * User tapped Share on PDP.
 */
class ProductDetailsPageShareEvent(
    productID: String,
    abTestExp: String
) : AnalyticsEvent {
    override var eventName: String = "interactionclick"
    /**
     * abTestName is the shared experiment label, while abTestExp carries whatever experiment value
     * the caller supplies; the page name follows the "Product Detail | <id>" pattern.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "interactionclick",
        "pageName" to "Product Detail | $productID",
        "pageType" to "Product Detail",
        "interactionname" to "Product Detail | Share",
        "abTestName" to "PDP | Share, List and Image Placement",
        "abTestExp" to abTestExp
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

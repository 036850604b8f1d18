/*
 * Describes a tap on a product detail page button as an Adobe action event. The constructor folds
 * the product ID and the A/B experiment variant into the payload, and the analytics layer reads
 * the four AnalyticsEvent properties.
 */
package com.eldalix.app.productdetaillanding.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class ShopCostcoNextButtonClickEvent(productID: String, abTestExp: String): AnalyticsEvent {
    override var eventName: String = "navclick"
    /**
     * pageName appends the ID to a fixed prefix, so productID "12345" yields "Product Detail |
     * 12345". Of the events in this package, only this one sets prodDetailType.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "navclick",
        "pageName" to "Product Detail | " + productID,
        "pageType" to "Product Detail",
        "abTestExp" to abTestExp,
        "abTestName" to "PDP | Share, List and Image Placement",
        "prodDetailType" to "Costco Next",
        "navName" to "Product Detail | Shop Costco Next"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

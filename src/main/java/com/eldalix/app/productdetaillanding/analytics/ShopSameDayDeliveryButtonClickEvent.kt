/*
 * Records a tap on the same-day delivery button of a product detail page as an Adobe action event.
 * It tags the event with the product and the A/B experiment variant passed to the constructor.
 */
package com.eldalix.app.productdetaillanding.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class ShopSameDayDeliveryButtonClickEvent(productID: String, abTestExp: String): AnalyticsEvent {
    override var eventName: String = "navclick"
    /**
     * Uses the same keys as the sibling button events but has no prodDetailType. abTestName is a
     * constant label, while abTestExp carries the caller's variant string unchanged.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "navclick",
        "pageName" to "Product Detail | " + productID,
        "pageType" to "Product Detail",
        "abTestExp" to abTestExp,
        "abTestName" to "PDP | Share, List and Image Placement",
        "navName" to "Product Detail | Shop Same-Day Delivery"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

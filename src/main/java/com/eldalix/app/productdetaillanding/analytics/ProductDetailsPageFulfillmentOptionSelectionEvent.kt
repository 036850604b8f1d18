/*
 * Builds an Adobe action event recording which fulfillment channel a shopper picked on the product
 * detail page, with the channel folded into the interaction name.
 */
package com.eldalix.app.productdetaillanding.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class ProductDetailsPageFulfillmentOptionSelectionEvent(channel: String, productId: String, abTestExp: String) : AnalyticsEvent{
    override var eventName: String = "interactionclick"

    /**
     * Must stay declared above eventData, because Kotlin runs property initializers in declaration
     * order and the map reads this value. Channel "Delivery" yields "Product Detail | Fulfillment
     * | Delivery".
     */
    private val interactionName: String = "Product Detail | Fulfillment | $channel"

    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "interactionclick",
        "interactionname" to interactionName,
        "pageName" to "Product Detail | $productId",
        "pageType" to "Product Detail",
        "abTestName" to "PDP | Share, List and Image Placement",
        "abTestExp" to abTestExp
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

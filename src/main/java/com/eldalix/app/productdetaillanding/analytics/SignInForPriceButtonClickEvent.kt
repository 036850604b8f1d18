/*
 * Reports the sign-in-for-price button on a product detail page through Adobe. The data map
 * carries the product ID and the experiment variant.
 */
package com.eldalix.app.productdetaillanding.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class SignInForPriceButtonClickEvent(productID: String, abTestExp: String): AnalyticsEvent {
    /**
     * The event name and the action entry in the map are both "pageload". As in every event here,
     * the two hold the same value.
     */
    override var eventName: String = "pageload"
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "navName" to "Product Detail | Sign In for Price",
        "action" to "pageload",
        "pageName" to "Product Detail | " + productID,
        "pageType" to "Product Detail",
        "abTestName" to "PDP | Share, List and Image Placement",
        "abTestExp" to abTestExp
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

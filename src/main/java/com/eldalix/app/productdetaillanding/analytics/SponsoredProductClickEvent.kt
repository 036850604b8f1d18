/*
 * Emits an Adobe espot-click event when a sponsored product on a product detail page is tapped.
 * The event is keyed by the product ID given at construction.
 */
package com.eldalix.app.productdetaillanding.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class SponsoredProductClickEvent(productID: String): AnalyticsEvent {
    override var eventName: String = "espotclick"
    /**
     * espotName chains the page, the ID and a fixed slot tag, so ID "12345" yields "Product Detail
     * | 12345 | sponsored_products".
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "espotclick",
        "espotName" to "Product Detail | " + productID + " | " + "sponsored_products",
        "pageName" to "Product Detail | " + productID,
        "pageType" to "Product Detail"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

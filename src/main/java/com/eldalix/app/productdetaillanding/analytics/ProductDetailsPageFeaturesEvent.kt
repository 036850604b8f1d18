/*
 * Builds an Adobe action event for the features link on the product detail page, where only the
 * product ID and test experience vary.
 */
package com.eldalix.app.productdetaillanding.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class ProductDetailsPageFeaturesEvent(productID: String, abTestExp: String) : AnalyticsEvent {
    override var eventName: String = "interactionclick"

    /**
     * Has the same six keys as the accordion click event, but interactionname is a constant, so
     * only pageName and abTestExp differ between instances.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "interactionclick",
        "pageName" to "Product Detail | $productID",
        "pageType" to "Product Detail",
        "interactionname" to "Features | View Product Details",
        "abTestExp" to abTestExp,
        "abTestName" to "PDP | Share, List and Image Placement"
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

}

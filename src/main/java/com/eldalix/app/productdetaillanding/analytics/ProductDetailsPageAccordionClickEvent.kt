/*
 * Builds an Adobe action event for a click on a named accordion on the product detail page. Its
 * payload is fixed once, at construction, from the product ID, accordion name and test experience.
 */
package com.eldalix.app.productdetaillanding.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class ProductDetailsPageAccordionClickEvent(productID: String, accordionName: String, abTestExp: String) :
    AnalyticsEvent {
    override var eventName: String = "interactionclick"

    /**
     * Filled only from the constructor values, which are not kept as properties. For example,
     * productID "123" and accordionName "Specs" give pageName "Product Detail | 123" and
     * interactionname "Specs".
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "interactionclick",
        "pageName" to "Product Detail | $productID",
        "pageType" to "Product Detail",
        "interactionname" to accordionName,
        "abTestName" to "PDP | Share, List and Image Placement",
        "abTestExp" to abTestExp
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

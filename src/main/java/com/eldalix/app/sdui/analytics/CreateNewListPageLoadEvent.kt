/*
 * Builds the analytics event sent when the Create New List page loads. It carries fixed page
 * labels plus a products parameter made from the given SaveToListPageAnalytics. Every field is a
 * var set once at construction, so the map reflects the products value passed in at that moment.
 */
package com.eldalix.app.sdui.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class CreateNewListPageLoadEvent(
    products: SaveToListPageAnalytics
) : AnalyticsEvent {
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "pageload",
        "pageName" to "Create New List",
        "pageType" to "Product Detail",
        "&&products" to getProductsParameterForAnalytics(products)
    )

    override var eventName: String = "pageload"

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

}

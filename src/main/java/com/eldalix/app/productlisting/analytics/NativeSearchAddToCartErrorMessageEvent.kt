/*
 * Reports an Adobe uimsg action event when add to cart on search results shows the quantity
 * available error.
 */
package com.eldalix.app.productlisting.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class NativeSearchAddToCartErrorMessageEvent(
    searchResultType: String?,
) : AnalyticsEvent {
    override var eventName: String = "uimsg"
    /**
     * The message text is fixed, so only searchResultType varies between instances, and a null
     * value is stored as an empty string.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "uimsg" to "Qty available error",
        "pageName" to "Search Results",
        "pageType" to "Search",
        "searchResultType" to (searchResultType ?: "")
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

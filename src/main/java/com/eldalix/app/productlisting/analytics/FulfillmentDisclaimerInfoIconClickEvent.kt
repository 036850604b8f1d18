/*
 * Defines an Adobe action event, interactionclick, for a tap on the fulfillment information icon
 * on search results; it takes no arguments.
 */
package com.eldalix.app.productlisting.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class FulfillmentDisclaimerInfoIconClickEvent : AnalyticsEvent {
    override var eventName: String = "interactionclick"
    /**
     * Every instance starts with the same three entries, but the map is mutable, so a caller can
     * still add or change keys after construction.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "interactionname" to "Information Icon | Fulfillment",
        "pageName" to "Search Results",
        "pageType" to "Search"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

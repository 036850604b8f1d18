/*
 * Defines a parameterless interactionclick action event for Adobe analytics whose payload never
 * varies: the fulfillment information icon interaction name, the Search Results page name and the
 * Search page type.
 */
package com.eldalix.app.nativesearch.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class FulfillmentDisclaimerInfoIconClickEvent : AnalyticsEvent {

    override var eventName: String = "interactionclick"

    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "interactionname" to "Information Icon | Fulfillment",
        "pageName" to "Search Results",
        "pageType" to "Search"
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(
        AnalyticsProvider.ANALYTICS_ADOBE
    )

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

}

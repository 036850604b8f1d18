/*
 * Builds the action event for a performed search, carrying the entered term and a search type
 * fixed to "typed", sent only to the ANALYTICS_ADOBE provider.
 */
package com.eldalix.app.productlisting.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeSearchPerformedAnalyticsEvents(
    searchTerm: String,
) : AnalyticsEvent {

    override var eventName: String = "search"

    /**
     * The term is stored exactly as passed, with no trimming, so an empty term is recorded as an
     * empty value.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "searchTerm" to searchTerm,
        "searchtype" to "typed"
    )

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? =
        listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

/*
 * Describes an Adobe action event for a performed search, carrying the search term unchanged
 * alongside fixed fields.
 */
package com.eldalix.app.nativesearch.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeSearchPerformedAnalyticsEvents(
    searchTerm: String
): AnalyticsEvent {
    override var eventName = "search"
    /**
     * searchtype is "typed" for every instance, and searches is sent as the string "1" rather than
     * as a number.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "searchTerm" to searchTerm,
        "searchtype" to "typed",
        "searches" to "1"
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

/*
 * Defines the clRedirect action event for Adobe analytics, which records the search term and
 * provider under a fixed Redirected Search Results type.
 */
package com.eldalix.app.nativesearch.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class CrossLinkSearchRedirectAnalyticsEvents(searchTerm: String, searchProvider: String):
    AnalyticsEvent {
    override var eventName: String = "clRedirect"
    /**
     * Both arguments are non-null, so they go into the map unchanged, unlike the nullable fields
     * in the other events.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "searchProvider" to searchProvider,
        "searchTerm" to searchTerm,
        "searchResultType" to "Redirected Search Results"
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

}

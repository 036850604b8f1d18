/*
 * Builds an Adobe action event named by redirectType that carries the search term and provider; an
 * sRedirect type also gets a result type and a searches count of one.
 */
package com.eldalix.app.nativecategorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeCategoryPageRedirectAnalyticsEvents(
    redirectType: String,
    searchTerm: String,
    searchProvider: String,
) : AnalyticsEvent {
    override var eventName = redirectType

    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "searchterm" to searchTerm,
        "searchProvider" to searchProvider,
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    init {
        // The match is case-sensitive, so any other redirectType, such as sredirect, keeps only
        // searchterm and searchProvider.
        if (redirectType == "sRedirect") {
            eventData?.put("searchResultType", "Redirected Search Results")
            eventData?.put("searches", "1")
        }
    }
}

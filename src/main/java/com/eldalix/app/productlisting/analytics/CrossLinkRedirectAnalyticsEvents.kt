/*
 * Describes an Adobe action event, clRedirect, that records the search term and provider when a
 * search is redirected through a cross link.
 */
package com.eldalix.app.productlisting.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class CrossLinkRedirectAnalyticsEvents(
    searchTerm: String,
    searchProvider: String
) : AnalyticsEvent {

    override var eventName: String = "clRedirect"
    /**
     * searchResultType is a fixed value here rather than a constructor argument, so every instance
     * reports the redirected result type.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "searchProvider" to searchProvider,
        "searchTerm" to searchTerm,
        "searchResultType" to "Redirected Search Results"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

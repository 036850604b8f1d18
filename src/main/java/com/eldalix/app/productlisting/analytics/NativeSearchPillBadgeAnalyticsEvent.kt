/*
 * Describes a "navclick" action event for the Adobe provider, built for a badge pill on the search
 * results page. Every value is fixed at construction.
 */
package com.eldalix.app.productlisting.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class NativeSearchPillBadgeAnalyticsEvent(
    pillBadgeLabel: String,
    searchResultType: String?,
    searchTerm: String,
) : AnalyticsEvent {
    override var eventName: String = "navclick"
    /**
     * The nav name joins a fixed prefix and the label with " | ", so the label "Sale" gives "PLP
     * Badge Pill | Sale". A null result type becomes an empty string.
     */
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf(
            "navname" to "PLP Badge Pill | $pillBadgeLabel",
            "pageName" to "Search Results",
            "pageType" to "Search",
            "searchTerm" to searchTerm,
            "searchResultType" to (searchResultType ?: ""),
        )
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? =
        listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

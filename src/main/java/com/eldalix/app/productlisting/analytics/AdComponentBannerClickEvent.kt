/*
 * Builds an Adobe action event named espotclick for a banner click on the search results page,
 * holding the espot name and search result type given at construction.
 */
package com.eldalix.app.productlisting.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class AdComponentBannerClickEvent(
    espotName: String?,
    searchResultType: String?
) : AnalyticsEvent {

    override var eventName: String = "espotclick"
    /**
     * A null argument is stored as an empty string, so every value in the map is non-null, as its
     * Any value type requires.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "pageName" to "Search Results",
        "pageType" to "Search",
        "searchResultType" to (searchResultType ?: ""),
        "espotName" to (espotName ?: "")
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

/*
 * Describes a "navclick" action event for the Adobe provider for a product item click in search
 * results. It carries the search term and provider with a fixed "productClick" of "1", and init
 * then adds the parsed extras to that map.
 */
package com.eldalix.app.productlisting.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class NativeSearchProductItemUIClickEvent(
    extras: String?,
    searchResultType: String?,
    searchTerm: String,
    searchProvider: String,
) : AnalyticsEvent {
    override var eventName: String = "navclick"
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf(
            "pageName" to "Search Results",
            "pageType" to "Search",
            "searchResultType" to (searchResultType ?: ""),
            "searchTerm" to searchTerm,
            "productClick" to "1",
            "searchProvider" to searchProvider,
        )
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? =
        listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    init {
        // Merge the serialized extra key/value pairs into the event data
        val stringMap = parseStringToMap(extras ?: "")
        // Because init runs after eventData is initialized, the map exists here. Any extra key
        // that matches a fixed one, such as "searchTerm", replaces it.
        eventData?.putAll(stringMap)
    }
}

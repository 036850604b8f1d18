/*
 * Describes a "navclick" action event for the Adobe provider, used for a click on an excess swatch
 * item in search results. The property initializer sets fixed page and click fields, then init
 * merges parsed extras into the same map.
 */
package com.eldalix.app.productlisting.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class NativeSearchProductExcessSwatchItemUIClickEvent(extras: String?, searchResultType: String?, searchTerm: String) :
    AnalyticsEvent {
    override var eventName: String = "navclick"
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf(
            "pageName" to "Search Results",
            "pageType" to "Search",
            "searchResultType" to (searchResultType ?: ""),
            "searchTerm" to searchTerm,
            "productClick" to "1",
            "searchClick" to "1",
        )
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? =
        listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    init {
        // Merge the serialized extra key/value pairs into the event data
        val stringMap = parseStringToMap(extras ?: "").toMutableMap()
        // Extras override fixed keys on a name clash, so they can change "productClick" or
        // "searchClick". A null extras string is passed on as an empty string.
        eventData?.putAll(stringMap)
    }
}

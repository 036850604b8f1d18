/*
 * Builds an Adobe action event named navclick on the search results page, with fixed page fields
 * plus pairs parsed from an optional constructor string.
 */
package com.eldalix.app.nativesearch.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

internal class NativeSearchButtonSliderClickEvents(defaultAnalyticsData: String?) :
    AnalyticsEvent {
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
    override var eventName: String = EVENT_NAME
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        Pair("action",EVENT_NAME),
        Pair("pageName", "Search Results"),
        Pair("pageType", "Search")
    )
    init {
        // Null input is parsed as an empty string; putAll runs after the map initializer, so
        // parsed keys override matching defaults.
        val defaultData = parseStringToMapForCategoryButtons(defaultAnalyticsData ?: "")
        eventData?.putAll(defaultData)
    }

    companion object {
        private const val EVENT_NAME = "navclick"
    }
}

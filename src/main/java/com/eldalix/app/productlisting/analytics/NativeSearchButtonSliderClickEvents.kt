/*
 * Describes an Adobe navclick action event on the search results page, whose base map holds the
 * action and page fields. The init block runs after the property initializers, so pairs parsed
 * from parsedParams by parseStringToMapForCategoryButtons are added to, and may replace, those
 * fixed entries.
 */
package com.eldalix.app.productlisting.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeSearchButtonSliderClickEvents(
    parsedParams: String?,
) : AnalyticsEvent {
    override var eventName = "navclick"

    override var eventData: MutableMap<String, Any>? =
        mutableMapOf(
            "action" to "navclick",
            "pageName" to "Search Results",
            "pageType" to "Search",
        )

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    init {
        val map = parseStringToMapForCategoryButtons(parsedParams ?: "")
        map.let { eventData?.putAll(it) }
    }
}

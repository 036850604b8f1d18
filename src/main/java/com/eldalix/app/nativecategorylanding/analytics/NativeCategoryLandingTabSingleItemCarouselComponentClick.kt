/*
 * Builds an Adobe action event named espotclick from a copy of the category map, with an espotName
 * entry taken from nahAnalytics.
 */
package com.eldalix.app.nativecategorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeCategoryLandingTabSingleItemCarouselComponentClick(
    nahAnalytics: String,
    categoryMap: Map<String, String>,
) : AnalyticsEvent {
    override var eventName = "espotclick"
    /**
     * toMutableMap builds a new map, so the put in the init block leaves the caller's categoryMap
     * unchanged.
     */
    override var eventData: MutableMap<String, Any>? = categoryMap.toMutableMap()
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    init {
        eventData?.putAll(mutableMapOf("espotName" to nahAnalytics))
    }
}

/*
 * Builds an Adobe espotclick action event for a click on a tab's multi-item carousel ad, carrying
 * the category map copy plus the ad's espotName.
 */
package com.eldalix.app.nativecategorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeCategoryLandingTabAdMultiItemCarouselComponentClick(nahAnalytics:String, categoryMap: Map<String, String>) : AnalyticsEvent{
    override var eventName: String = "espotclick"
    override var eventData: MutableMap<String, Any>? = null
    override var analyticsProvider: List<AnalyticsProvider>? = null
    override var eventType: List<AnalyticsType>? = null

    init {
        // Working on a copy means the caller's categoryMap never gains the espotName entry.
        eventData = categoryMap.toMutableMap()
        analyticsProvider = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
        eventType = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

        // Put after the copy, so nahAnalytics overrides any espotName already present in the
        // category data.
        eventData?.putAll(mutableMapOf(
            "espotName" to nahAnalytics
        ))
    }
}

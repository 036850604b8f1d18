/*
 * Builds an Adobe action event called espotclick for a tap on an ad component, carrying the
 * category map's entries plus the given analytics string under espotName.
 */
package com.eldalix.app.categorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeCategoryLandingTabAdComponentClick(
    nahAnalytics: String,
    categoryMap: MutableMap<String, String>)
    : AnalyticsEvent {
    override var eventName: String = "espotclick"
    /**
     * A copy, so adding espotName in init leaves the caller's map unchanged.
     */
    override var eventData: MutableMap<String, Any>? = categoryMap.toMutableMap()
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    init {
        this.eventData?.putAll(
                mutableMapOf(
                    "espotName" to nahAnalytics
                )
        )
    }
}

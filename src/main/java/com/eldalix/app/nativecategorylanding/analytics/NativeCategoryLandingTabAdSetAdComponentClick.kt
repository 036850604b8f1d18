/*
 * Builds an Adobe espotclick action event for a set-ad component click on a tab, pairing a copy of
 * the category map with the ad's espotName.
 */
package com.eldalix.app.nativecategorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeCategoryLandingTabAdSetAdComponentClick(nahAnalytics:String, categoryMap: Map<String, String>) : AnalyticsEvent{
    override var eventName: String = "espotclick"
    override var eventData: MutableMap<String, Any>? = null
    override var analyticsProvider: List<AnalyticsProvider>? = null
    override var eventType: List<AnalyticsType>? = null

    init {
        // The copy keeps the caller's categoryMap free of the espotName entry added below.
        eventData = categoryMap.toMutableMap()
        analyticsProvider = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
        eventType = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
        // Inserted last, so nahAnalytics replaces any espotName key that categoryMap already held.
        eventData?.putAll(mutableMapOf(
            "espotName" to nahAnalytics
        ))
    }
}

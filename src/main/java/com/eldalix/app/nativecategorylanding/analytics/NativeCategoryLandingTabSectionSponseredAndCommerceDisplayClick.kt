/*
 * Builds an Adobe action event named espotclick whose data is a copy of the given category map
 * plus an espotName entry.
 */
package com.eldalix.app.nativecategorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeCategoryLandingTabSectionSponseredAndCommerceDisplayClick(
    clpAnalytics: String,
    categoryMap: Map<String, String>,
) : AnalyticsEvent {
    override var eventName = "espotclick"
    override var eventData: MutableMap<String, Any>? = categoryMap.toMutableMap()
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    init {
        // Runs after eventData is copied, so a categoryMap entry keyed espotName is overwritten by
        // clpAnalytics.
        eventData?.putAll(mutableMapOf("espotName" to clpAnalytics))
    }
}

/*
 * Defines an action event named espotclick for the Adobe analytics provider. Its data is a copy of
 * the given category map with espotName set to clpAnalytics, replacing any espotName already
 * present.
 */
package com.eldalix.app.categorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeCategoryLandingClpSectionSponseredAndCommerceDisplayClick(
    clpAnalytics: String,
    categoryMap: Map<String, String>
) : AnalyticsEvent {
    override var eventName: String = "espotclick"
    override var eventData: MutableMap<String, Any>? = categoryMap.toMutableMap<String, Any>()
        .apply {
            putAll(mutableMapOf("espotName" to clpAnalytics))
        }
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? =
        listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

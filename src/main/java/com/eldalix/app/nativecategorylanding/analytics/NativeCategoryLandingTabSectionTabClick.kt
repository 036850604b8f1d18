/*
 * Builds an Adobe action event named interactionclick whose data copies the category map and adds
 * an interactionname entry.
 */
package com.eldalix.app.nativecategorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeCategoryLandingTabSectionTabClick(
    clpAnalytics: String,
    categoryMap: Map<String, String>,
) : AnalyticsEvent {
    override var eventName = "interactionclick"
    override var eventData: MutableMap<String, Any>? = categoryMap.toMutableMap()
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    init {
        // Overwrites any interactionname key from categoryMap, so a map holding
        // interactionname=old ends up with the clpAnalytics value.
        eventData?.putAll(mutableMapOf("interactionname" to clpAnalytics))
    }
}

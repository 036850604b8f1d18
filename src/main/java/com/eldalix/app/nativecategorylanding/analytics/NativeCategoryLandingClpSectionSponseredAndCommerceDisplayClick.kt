/*
 * Builds an Adobe espotclick action event whose data is a copy of the supplied category map, with
 * espotName set from the analytics string.
 */
package com.eldalix.app.nativecategorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeCategoryLandingClpSectionSponseredAndCommerceDisplayClick(
    clpAnalytics: String,
    categoryMap: Map<String,String>
) : AnalyticsEvent {
    override var eventName = "espotclick"

    override var eventData: MutableMap<String, Any>?  = categoryMap.toMutableMap()

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
    /**
     * putAll overwrites, so any espotName already in categoryMap gives way to clpAnalytics; the
     * caller's map is untouched because eventData is a copy.
     */
    init {
        eventData?.putAll(mutableMapOf("espotName" to clpAnalytics))
}
    }

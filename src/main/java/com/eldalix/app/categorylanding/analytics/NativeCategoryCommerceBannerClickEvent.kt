/*
 * Commerce banner click, reported to Adobe as an espotclick action. Unlike the other espot clicks,
 * its data holds only pageName, pageType and espotName.
 */
package com.eldalix.app.categorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeCategoryCommerceBannerClickEvent(clpAnalytics: String,
                                             categoryMap: Map<String, String>): AnalyticsEvent {
    override var eventName: String = "espotclick"
    override var eventData: MutableMap<String, Any>? = mutableMapOf("pageName" to

            if (categoryMap.containsKey("pageName")) {
                categoryMap.getValue("pageName") } else { "Category" },
        "pageType" to "Category")
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    init {
        eventData?.also {
            // clpAnalytics is stored as espotName exactly as given, with no Search Results or
            // empty fallback.
            it += mutableMapOf("espotName" to clpAnalytics)
        }
    }
}

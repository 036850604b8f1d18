/*
 * Builds an Adobe espotclick action event for a commerce banner, taking only pageName from the
 * category map and fixing pageType to Category.
 */
package com.eldalix.app.nativecategorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeCategoryLandingCommerceBannerClickEvent(
    clpAnalytics: String,
    categoryMap: Map<String, String>
) : AnalyticsEvent {
    override var eventName = "espotclick"

    /**
     * If categoryMap has no pageName key, the value falls back to Category; no other categoryMap
     * entries are sent.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "pageName" to if (categoryMap.containsKey("pageName")) categoryMap.getValue("pageName") else "Category",
        "pageType" to "Category"
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    init {
        eventData?.putAll(mutableMapOf("espotName" to clpAnalytics))
    }


}

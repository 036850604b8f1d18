/*
 * Describes the Adobe-only analytics action logged for a category video click, carrying three data
 * entries.
 */
package com.eldalix.app.nativecategorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

/**
 * Analytics - video click event.
 */
class NativeCategoryVideoPlayerClickEvent(
    categoryMap: Map<String, String>
) : AnalyticsEvent {

    override var eventName: String = "videoClick"

    /**
     * Only pageName is read from categoryMap, and it falls back to "Category" when the key is
     * absent; other entries of the map are not carried over.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "pageName" to if (categoryMap.containsKey("pageName")) categoryMap.getValue("pageName") else "Category",
        "pageType" to "Category",
        "videoClick" to "1"
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

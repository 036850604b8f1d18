/*
 * Builds an Adobe action event named "videoClick" for a video player click. Only the "pageName"
 * entry of the caller's map is used, and every other entry is ignored.
 */
package com.eldalix.app.categorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

/**
 * Native category video player click event.
 */
class NativeCategoryVideoPlayerClickEvent(
    categoryMap: Map<String, String>,
) : AnalyticsEvent {
    override var eventName: String = "videoClick"

    /**
     * Because of the containsKey check, getValue cannot throw. A pageName that is present but
     * empty is sent as empty, and "Category" is used only when the key is absent.
     */
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf<String, Any>(
            "pageName" to (if (categoryMap.containsKey("pageName")) categoryMap.getValue("pageName") else "Category"),
            "pageType" to "Category",
            "videoClick" to "1"
        )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

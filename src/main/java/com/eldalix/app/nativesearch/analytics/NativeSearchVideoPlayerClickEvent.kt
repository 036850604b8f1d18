/*
 * Defines a fixed Adobe action analytics event for a video player click on the search results
 * page, with no constructor input.
 */
package com.eldalix.app.nativesearch.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeSearchVideoPlayerClickEvent :
    AnalyticsEvent {
    override var eventName: String = "videoClick"

    /**
     * The videoClick key repeats the event name and carries the string "1" rather than a number,
     * like the productClick flag in the sign-in event.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>(
        "pageName" to "Search Results",
        "pageType" to "Search",
        "videoClick" to "1"
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(
        AnalyticsType.ANALYTICS_TYPE_ACTION
    )

}

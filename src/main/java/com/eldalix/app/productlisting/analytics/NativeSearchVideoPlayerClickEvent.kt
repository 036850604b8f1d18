/*
 * Describes an Adobe videoClick action event for a video player tap on search results. With no
 * arguments, each instance holds the same fixed entries.
 */
package com.eldalix.app.productlisting.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeSearchVideoPlayerClickEvent() : AnalyticsEvent {
        override var eventName: String = "videoClick"
        /**
         * videoClick appears both as the event name and as a data key set to 1.
         */
        override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>(
            "pageName" to "Search Results",
            "pageType" to "Search",
            "videoClick" to "1",
        )
       override  var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
        override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

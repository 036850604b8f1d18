/*
 * Builds an Adobe "error" action event that takes no arguments. It reports that a native page
 * failed and the web search page was loaded instead.
 */
package com.eldalix.app.categorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

/**
 * Native search page failure event.
 */
class NativeSearchPageFailureEvent : AnalyticsEvent {
    override var eventName: String = "error"

    /**
     * All values are constants, so every instance sends identical data. It differs only if a
     * holder edits this mutable map after construction.
     */
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf<String, Any>(
            "pageName" to "Web Search Page",
            "pageType" to "Web Search Page",
            "error" to "Native Page Failure | Load Web Search Page"
        )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

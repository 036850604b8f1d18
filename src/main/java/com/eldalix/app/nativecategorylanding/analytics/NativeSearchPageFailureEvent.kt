/*
 * Describes the Adobe-only "error" action for a native search page failure; it takes no
 * constructor input, and its page names and error text are constants.
 */
package com.eldalix.app.nativecategorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeSearchPageFailureEvent() : AnalyticsEvent {

    override var eventName: String = "error"

    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "pageName" to "Web Search Page",
        "pageType" to "Web Search Page",
        "error" to "Native Page Failure | Load Web Search Page"
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

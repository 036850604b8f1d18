/*
 * Reports an error event when the web search page is loaded in place of the native page. The error
 * text depends on whether the native page flag was on.
 */
package com.eldalix.app.nativesearch.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeSearchPageFailureAnalyticsEvents(isNativePageEnabled: Boolean) : AnalyticsEvent {
    override var eventName = "error"
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "pageName" to "Web Search Page",
        "pageType" to "Web Search Page",
        "action" to "error",
        "error" to if (isNativePageEnabled) {
            "Native Page Failure | Load Web Search Page"
        } else {
            "Native Flag Disabled | Load Web Search Page"
        }
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

/*
 * Describes an "error" action event for the Adobe provider that records a fall back to the web
 * search page. The only input is the native-page flag, which selects the error text.
 */
package com.eldalix.app.productlisting.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class NativeSearchPageFailureAnalyticsEvents(isNativePageEnabled: Boolean) : AnalyticsEvent {
    override var eventName: String = "error"
    /**
     * The error text is chosen once, at construction: true gives the "Native Page Failure" message
     * and false gives the "Native Flag Disabled" message, and both end with the same load suffix.
     */
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf(
            "pageName" to "Web Search Page",
            "pageType" to "Web Search Page",
            "action" to "error",
            "error" to if (isNativePageEnabled) {
                "Native Page Failure | Load Web Search Page"
            } else {
                "Native Flag Disabled | Load Web Search Page"
            },
        )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

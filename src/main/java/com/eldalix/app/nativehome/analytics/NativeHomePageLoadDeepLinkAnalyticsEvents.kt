/*
 * Builds the pageload event for a native homepage opened through a deep link, combining fixed page
 * fields, the previous page and fields parsed from the query.
 */
package com.eldalix.app.nativehome.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class NativeHomePageLoadDeepLinkAnalyticsEvents(
    deepLinkQuery: String,
    lastVisitedPage: String
) : AnalyticsEvent {

    override var eventName: String = "pageload"
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "pageload",
        "pageName" to "Native App Homepage",
        "pageType" to "NAH",
        "previousPage" to (lastVisitedPage.ifBlank { null } ?: "first page")
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    /**
     * This runs after the property initializers, so eventData already exists. Parsed keys that
     * match fixed ones such as pageName replace them, because putAll overwrites.
     */
    init {
        val deeplinkMap = parseDeepLinkQuery(deepLinkQuery)
        eventData?.putAll(deeplinkMap)
    }
}

package com.eldalix.app.nativehome.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

/**
 * Specific analytics event for Native Search page load.
 * This class adds the parsed deep-link query parameters to its eventData.
 */
@StabilityInferred(parameters = 0)
class NativeSearchPageLoadDeepLinkAnalyticsEvents(
    deepLinkQuery: String
) : AnalyticsEvent {

    override var eventName: String = "Native Search Page"

    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "pageload",
        "pageName" to "Native Search Page"
    )

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? =
        listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    /**
     * Runs after the property initializers, so eventData is non-null here. Parsed entries with the
     * key action or pageName replace the defaults, since putAll overwrites existing keys.
     */
    init {
        // Add deep-linking specific data
        eventData?.putAll(parseDeepLinkQuery(deepLinkQuery))
    }
}

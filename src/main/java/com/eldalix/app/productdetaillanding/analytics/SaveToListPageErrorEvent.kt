/*
 * Builds the Adobe payload reported when the Save to List page shows an error, carrying the
 * caller's error text. Both the event name and the "action" entry are "error" rather than a click
 * name.
 */
package com.eldalix.app.productdetaillanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

/**
 * Save-to-List page error state.
 */
class SaveToListPageErrorEvent(
    error: String,
    abTestExp: String
) : AnalyticsEvent {
    override var eventName: String = "error"
    /**
     * The error string is stored exactly as given, with no trimming or blank fallback, unlike the
     * "NA" handling in the variant event.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "error",
        "error" to error,
        "pageName" to "Save to List",
        "pageType" to "Product Detail"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

package com.eldalix.app.navheader.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NavHeaderL3CloseEvent(
    title: String
) : AnalyticsEvent {
    /**
     * The bare title is the event name; for title "Deals" navname becomes "Deals | X Close",
     * without the Shopping Context prefix.
     */
    override var eventName: String = title

    // Only the first format argument is used; the trailing pairs are ignored by the format string
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "navclick",
        "navname" to "%s | X Close"
            .format(title, "action" to "pageload", "pageType" to "NAH")
    )

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
}

/*
 * Describes the inbox page load as a state event whose values are all constants.
 * reportInboxPageLoad creates a fresh instance for each call, so each report gets its own mutable
 * map.
 */
package com.eldalix.app.inbox.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class InboxPageLoad : AnalyticsEvent {
    override var eventName: String = "Inbox"
    /**
     * Unlike AccountPageLoadEvent, this map sends no previousPage entry.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "pageload",
        "pageName" to "Account | Inbox",
        "pageType" to "Account"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
}

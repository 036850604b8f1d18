/*
 * Builds a fixed navclick action event for tapping the inbox entry in the header; it takes no
 * input, so every instance carries the same "Header | Inbox" label.
 */
package com.eldalix.app.bottomtabnavigation.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class OnInboxSavingsHeaderClickedEvent : AnalyticsEvent {
    override var eventName: String = "navclick"
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>().apply {
        put("navname", "Header | Inbox")
    }
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

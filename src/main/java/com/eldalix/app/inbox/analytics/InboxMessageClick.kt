/*
 * Wraps an interaction name that has already been formatted as an action event named
 * interactionclick, sent to a single provider.
 */
package com.eldalix.app.inbox.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class InboxMessageClick(var message: String, ) : AnalyticsEvent {
    override var eventName: String = "interactionclick"
    /**
     * The map copies message at construction, so reassigning message afterwards leaves the sent
     * data unchanged.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "interactionname" to message
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

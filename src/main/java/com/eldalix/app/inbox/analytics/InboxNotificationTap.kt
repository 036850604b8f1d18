/*
 * Wraps the formatted notification-tap name as an action event. The class is internal, so only
 * code in this module can build it.
 */
package com.eldalix.app.inbox.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

internal class InboxNotificationTap(var message: String, ) : AnalyticsEvent {
    override var eventName: String = "notificationtype"
    /**
     * The text is stored under the notificationtype key and is read from message only once, at
     * construction.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "notificationtype" to message
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

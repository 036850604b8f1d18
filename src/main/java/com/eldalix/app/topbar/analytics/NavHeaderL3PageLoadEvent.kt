/*
 * Describes a page load as an analytics event named by the title, sent only to the Adobe provider
 * as a state event.
 */
package com.eldalix.app.topbar.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

public class NavHeaderL3PageLoadEvent(
    title: String,
) : AnalyticsEvent {
    override var eventName: String = title
    /**
     * Only the action key is sent; the title appears only as eventName.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "pageload",
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
}

/*
 * Describes an X close click as an interaction event rather than a navigation one, named by the
 * title and sent only to Adobe as a state event.
 */
package com.eldalix.app.topbar.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

public class NavHeaderL3CloseClickEvent(
    title: String,
) : AnalyticsEvent {
    override var eventName: String = title
    /**
     * Title "Cart" gives interactionname "Shopping Context | Cart | X Close" and pageName
     * "Shopping Context | Cart".
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "interactionclick",
        "interactionname" to String.format("%s | X Close", "Shopping Context | $title"),
        "pageName" to "Shopping Context | $title",
        "pageType" to "Shopping Context",
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
}

/*
 * Describes a search navigation click as an analytics event named by the title, sent only to the
 * Adobe provider as a state event.
 */
package com.eldalix.app.topbar.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

public class NavHeaderL2PageSearchEvent(
    tabName: String,
    title: String,
) : AnalyticsEvent {
    override var eventName: String = title
    /**
     * Example: tabName "Shop" and title "Deals" give navname "Shop | Deals | Search".
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "navclick",
        "navname" to String.format("%s | %s | Search", tabName, title),
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
}

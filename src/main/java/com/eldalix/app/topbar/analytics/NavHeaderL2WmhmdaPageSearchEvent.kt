/*
 * Describes a search navigation click for one tab as an analytics event named by the tab, sent
 * only to the Adobe provider as a state event.
 */
package com.eldalix.app.topbar.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

public class NavHeaderL2WmhmdaPageSearchEvent(
    tabName: String,
) : AnalyticsEvent {
    override var eventName: String = tabName
    /**
     * Tab "Shop" gives navname "Shop | Search".
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "navclick",
        "navname" to String.format("%s | Search", tabName),
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
}

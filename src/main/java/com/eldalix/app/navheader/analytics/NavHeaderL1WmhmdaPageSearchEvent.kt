package com.eldalix.app.navheader.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

/**
 * Describes an Adobe state-type nav-click event for a search tap, named by the tab name alone.
 */
class NavHeaderL1WmhmdaPageSearchEvent(tabName: String) : AnalyticsEvent {
    override var eventName: String = tabName
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        Pair("action", "navclick"),
        Pair("navname", String.format("%s | Search", tabName))
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
}

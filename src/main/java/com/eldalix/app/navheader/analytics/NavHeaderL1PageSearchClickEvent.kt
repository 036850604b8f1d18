package com.eldalix.app.navheader.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

/**
 * Describes an Adobe state-type nav-click event for a search tap on a level-one page, named by the
 * title.
 */
class NavHeaderL1PageSearchClickEvent(tabName: String, title: String) : AnalyticsEvent {
    override var eventName: String = title
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        Pair("action", "navclick"),
        Pair("navname", String.format("%s | %s | Search", tabName, title))
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
}

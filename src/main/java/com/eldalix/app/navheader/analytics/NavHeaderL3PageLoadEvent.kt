/*
 * Describes a third-level nav page load as an Adobe state event named by the title; its data
 * matches the second-level page load event, so the two differ only by class.
 */
package com.eldalix.app.navheader.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NavHeaderL3PageLoadEvent(title: String) : AnalyticsEvent {
    override var eventName: String = title

    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "pageload",
        "pageType" to "NAH"
    )

    override var analyticsProvider: List<AnalyticsProvider>?  = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
}

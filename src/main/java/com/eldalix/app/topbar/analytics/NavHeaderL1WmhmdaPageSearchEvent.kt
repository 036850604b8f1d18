/*
 * Builds the L1 search-click event that takes only a tab name. The tab name serves as both the
 * event name and the start of navname. It is sent to Adobe as a state event.
 */
package com.eldalix.app.topbar.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NavHeaderL1WmhmdaPageSearchEvent(tabName: String) : AnalyticsEvent {

    override var eventName: String = tabName

    /**
     * With no title, navname has two parts; for example, tab Home gives Home | Search.
     */
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf(
            "action" to "navclick",
            "navname" to "$tabName | Search"
        )

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? =
        listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
}

/*
 * Builds the L1 search-click event, named by the page title, with a navclick payload. It is sent
 * to Adobe as a state event.
 */
package com.eldalix.app.topbar.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NavHeaderL1PageSearchClickEvent(tabName: String, title: String) : AnalyticsEvent {

    override var eventName: String = title

    /**
     * navname joins the tab, the title and Search with " | "; for example, tab Home and title
     * Deals give Home | Deals | Search.
     */
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf(
            "action" to "navclick",
            "navname" to "$tabName | $title | Search"
        )

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? =
        listOf(AnalyticsType.ANALYTICS_TYPE_STATE)

}

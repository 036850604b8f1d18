/*
 * Builds the L2 back-click event, named by the page title. Its navclick payload records which tab
 * and page the back press came from. It is sent to Adobe as a state event.
 */
package com.eldalix.app.topbar.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NavHeaderL2PageBackEvent(tabName: String, title: String) : AnalyticsEvent {

    override var eventName: String = title

    /**
     * For example, tab Home and title Deals give the navname Home | Deals | Back.
     */
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf(
            "action" to "navclick",
            "navname" to "$tabName | $title | Back"
        )

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? =
        listOf(AnalyticsType.ANALYTICS_TYPE_STATE)

}

/*
 * Describes a search tap where only the tab is known, as an Adobe state event named by the tab
 * rather than by a page title.
 */
package com.eldalix.app.navheader.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NavHeaderL2WmhmdaPageSearchEvent(
    tabName: String
) : AnalyticsEvent {
    override var eventName: String = tabName

    /**
     * With tabName "Shop", navname becomes "Shop | Search", one segment shorter than the titled
     * search label.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "navclick",
        "navname" to "%s | Search".format(tabName)
    )

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
}

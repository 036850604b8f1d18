/*
 * Describes a search tap on a second-level nav page as an Adobe state event named by the title,
 * with a pipe-joined nav label.
 */
package com.eldalix.app.navheader.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NavHeaderL2PageSearchEvent(
    tabName: String,
    title: String
) : AnalyticsEvent {
    override var eventName: String = title

    /**
     * With tabName "Shop" and title "Deals", navname becomes "Shop | Deals | Search".
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "navclick",
        "navname" to "%s | %s | Search".format(tabName, title)
    )

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
}

/*
 * Describes a back tap on a third-level nav page as an Adobe state event named by the title;
 * unlike the second-level back event, no tab is included.
 */
package com.eldalix.app.navheader.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NavHeaderL3BackEvent(
    title: String
) : AnalyticsEvent {
    override var eventName: String = title

    /**
     * Title "Deals" gives navname "Deals | Back".
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "navclick",
        "navname" to "%s | Back".format(title)
    )

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
}

/*
 * Describes an Adobe state-type page-load event for a level-one navigation page, named by the
 * given title. Unlike the account event, its data holds only the fixed action and pageType values,
 * without the title.
 */
package com.eldalix.app.navheader.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NavHeaderL1PageLoadEvent(title: String) : AnalyticsEvent {
    override var eventName: String = title
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        Pair("action", "pageload"),
        Pair("pageType", "NAH")
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
}

/*
 * Builds the L2 page-load event, named by the page title and sent to Adobe as a state event.
 * Unlike the L1 load event, its payload holds only the pageload action and no pageType entry.
 */
package com.eldalix.app.topbar.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NavHeaderL2PageLoadEvent(title: String) : AnalyticsEvent {

    override var eventName: String = title

    override var eventData: MutableMap<String, Any>? =
        mutableMapOf(
            "action" to "pageload"
        )

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? =
        listOf(AnalyticsType.ANALYTICS_TYPE_STATE)

}

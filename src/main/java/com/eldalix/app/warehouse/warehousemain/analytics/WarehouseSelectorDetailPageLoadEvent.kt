/*
 * Builds a page-load event that stores the caller's previous page under "previousPage". Unlike the
 * click events beside it, it is typed as a state event rather than an action.
 */
package com.eldalix.app.warehouse.warehousemain.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseSelectorDetailPageLoadEvent(
    lastVisitedPage: String
) : AnalyticsEvent {
    override var eventName: String = "pageload"
    override var eventData: MutableMap<String, Any>? = mutableMapOf()
    override var analyticsProvider: List<AnalyticsProvider>? = null
    override var eventType: List<AnalyticsType>? = null

    init {
        eventData?.put("action", "pageload")
        // The caller's string is stored as given, with no trimming or checks.
        eventData?.put("previousPage", lastVisitedPage)
        analyticsProvider = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
        eventType = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
    }
}

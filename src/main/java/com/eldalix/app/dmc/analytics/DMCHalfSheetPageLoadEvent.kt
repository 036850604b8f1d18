/*
 * Builds a page load analytics event for the My Digital Membership Card page, routed to the Adobe
 * provider as an action.
 */
package com.eldalix.app.dmc.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

/**
 * Takes no arguments, so every instance starts with the same fixed page name and page type.
 */
class DMCHalfSheetPageLoadEvent: AnalyticsEvent {
    override var eventName: String = "pageload"
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>(
        "pageName" to "My Account | My Digital Membership Card",
        "pageType" to "My Account"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
}

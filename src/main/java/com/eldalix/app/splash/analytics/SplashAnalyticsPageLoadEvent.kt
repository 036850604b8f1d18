/*
 * Defines the splash page-load analytics event with a fixed name and three string data entries,
 * routed to the Adobe provider as a state-type event.
 */
package com.eldalix.app.splash.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

/**
 * Splash Page Event
 *
 * page loaded
 */
class SplashAnalyticsPageLoadEvent : AnalyticsEvent {
    override var eventName = "Splash Page | Content Stack"
    /**
     * Each instance gets its own map, so changing one event's data leaves other events unchanged.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "pageload",
        "pageType" to "Splash Page",
        "previousPage" to "first page"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
}

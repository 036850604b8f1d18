/*
 * Holds the fixed values of the App Settings page-load event: its name, a payload naming the page,
 * one provider and a state event type.
 */
package com.eldalix.app.account.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class AppSettingsPageLoad : AnalyticsEvent {
    override var eventName = "pageload"
    /**
     * Each instance builds its own map, so keys a caller adds change only this event.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "pageload",
        "pageName" to "Account | App Settings",
        "pageType" to "Account",
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
}

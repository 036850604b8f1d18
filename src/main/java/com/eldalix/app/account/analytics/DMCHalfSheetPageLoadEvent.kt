/*
 * Describes the page load of the digital membership card half sheet as a fixed action event for
 * one provider.
 */
package com.eldalix.app.account.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class DMCHalfSheetPageLoadEvent : AnalyticsEvent {
    override var eventName: String = "pageload"
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
    /**
     * Carries two keys, unlike the click events' single key.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf("pageName" to "My Account | My Digital Membership Card",
        "pageType" to "My Account")
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
}

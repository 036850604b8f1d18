/*
 * Defines a fixed page-load analytics event for the sign-in and security screen, sent to one Adobe
 * provider with the state event type.
 */
package com.eldalix.app.auth.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class SignInSecurityPageLoadEvent : AnalyticsEvent {
    override var eventName = "pageload"
    /**
     * Unlike the uimsg events, this data carries pageName and pageType keys instead of a uimsg
     * key, and action matches the "pageload" event name.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "pageload",
        "pageName" to "My Account | Sign In & Security",
        "pageType" to "Account"
    )
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
}

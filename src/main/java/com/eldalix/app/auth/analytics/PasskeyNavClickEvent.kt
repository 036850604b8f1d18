/*
 * Describes a navigation-click analytics event for choosing sign-in with a passkey from My
 * Account, sent only to Adobe as a state event.
 */
package com.eldalix.app.auth.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class PasskeyNavClickEvent: AnalyticsEvent {
    override var eventName: String = "navclick"
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>().apply {
        put("action", "navclick")
        // The navname value identifies which link was tapped, while pageName names the screen it
        // was tapped on.
        put("navname", "My Account | Sign in with a passkey")
        put("pageName", "My Account")
        put("pageType", "Account")
    }
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
}

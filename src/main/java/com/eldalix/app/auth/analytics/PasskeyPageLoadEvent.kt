/*
 * Describes the page-load analytics event for the passkeys screen under Sign In & Security in My
 * Account, sent only to Adobe as a state event.
 */
package com.eldalix.app.auth.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class PasskeyPageLoadEvent: AnalyticsEvent {
    override var eventName: String = "pageload"
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>().apply {
        put("action", "pageload")
        // Distinct from the pageName in PasskeyIntroPageEvent, which names the passkey sign-in
        // page instead.
        put("pageName", "My Account | Sign In & Security | Passkeys")
        put("pageType", "Account")
    }
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
}

/*
 * Describes the page-load analytics event for the passkey onboarding screen, sent only to Adobe as
 * a state event and carrying the page the user came from.
 */
package com.eldalix.app.auth.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class PasskeyOnboardingPageLoadEvent(lastVisitedPage: String) : AnalyticsEvent {
    override var eventName: String = "pageload"
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>().apply {
        put("action", "pageload")
        put("pageName", "Onboarding | Sign in with Passkey")
        put("pageType", "Onboarding")
        // Taken once from the constructor argument when the event is created; it is the only data
        // value here that varies between instances.
        put("previousPage", lastVisitedPage)
    }
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
}

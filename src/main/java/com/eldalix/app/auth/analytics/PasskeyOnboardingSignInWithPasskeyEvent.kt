/*
 * Describes the navigation-click analytics event for the sign-in-with-passkey button on the
 * passkey onboarding screen, sent only to Adobe as a state event.
 */
package com.eldalix.app.auth.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class PasskeyOnboardingSignInWithPasskeyEvent: AnalyticsEvent {
    override var eventName: String = "navclick"
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>().apply {
        put("action","navclick")
        put("navname","Sign with a Passkey")
        // This is the same pageName string that PasskeyOnboardingPageLoadEvent reports, which
        // links this click to that screen's page load.
        put("pageName","Onboarding | Sign in with Passkey")
        put("pageType","Onboarding")
    }
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
}

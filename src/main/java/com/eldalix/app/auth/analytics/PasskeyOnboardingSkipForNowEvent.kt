/*
 * Describes the navigation-click analytics event for the skip-for-now choice on the passkey
 * onboarding screen, sent only to Adobe as a state event.
 */
package com.eldalix.app.auth.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class PasskeyOnboardingSkipForNowEvent: AnalyticsEvent {
    override var eventName: String = "navclick"
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>().apply {
        put("action","navclick")
        // Only navname differs from PasskeyOnboardingSignInWithPasskeyEvent; the page fields are
        // identical, so the two choices on that screen are told apart by this value alone.
        put("navname","Skip for now")
        put("pageName","Onboarding | Sign in with Passkey")
        put("pageType","Onboarding")
    }
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
}

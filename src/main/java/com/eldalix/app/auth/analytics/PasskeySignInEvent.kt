/*
 * Describes the sign-in analytics event for the passkey login method on My Account, sent only to
 * the Adobe provider.
 */
package com.eldalix.app.auth.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class PasskeySignInEvent: AnalyticsEvent {
    override var eventName: String = "signIn"
    /**
     * Unlike the other passkey events, this one is typed as an action rather than a state, and its
     * data map has no action entry.
     */
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
    override var eventData: MutableMap<String, Any>?  = mutableMapOf<String, Any>().apply {
        put("signInMethod", "Passkey Login")
        put("pageName", "My Account")
        put("pageType", "Account")
    }
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

}

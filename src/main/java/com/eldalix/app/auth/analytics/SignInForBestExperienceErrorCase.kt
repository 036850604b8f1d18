/*
 * Defines a fixed UI-message analytics event for the sign-in prompt: name and action are both
 * "uimsg", it goes to one Adobe provider, and its type is state.
 */
package com.eldalix.app.auth.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class SignInForBestExperienceErrorCase : AnalyticsEvent {
    override var eventName = "uimsg"
    /**
     * Each instance builds its own mutable map, so editing one event's data leaves other instances
     * untouched.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "uimsg",
        "uimsg" to "My Account | Sign In | Sign in for best experience"
    )
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
}

/*
 * Describes a UI-message analytics event recording a Something went wrong message after the
 * passkey introduction was tapped on My Account, sent only to Adobe as a state event.
 */
package com.eldalix.app.auth.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class ServerDownEventOnIntroductionToPasskeyTappedOnAccountScreen: AnalyticsEvent {
    override var eventName: String = "uimsg"
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>().apply {
        put("action", "uimsg")
        // The whole context is packed into this one uimsg string; no pageName or pageType keys are
        // sent.
        put("uimsg", "My Account | Introducing Passkey click | Something went wrong")
    }
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
}

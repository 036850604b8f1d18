/*
 * Describes a UI-message analytics event recording a Something went wrong message after a passkey
 * tap on the Sign In & Security screen, sent only to Adobe as a state event.
 */
package com.eldalix.app.auth.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class ServerDownEventOnSignAndSecurityScreen: AnalyticsEvent {
    override var eventName: String = "uimsg"
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>().apply {
        put("action", "uimsg")
        // Like the account-screen variant, the data carries just the action and this message, with
        // no page fields.
        put("uimsg", "My Account | Sign In & Security | Passkey click | Something went wrong")
    }
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
}

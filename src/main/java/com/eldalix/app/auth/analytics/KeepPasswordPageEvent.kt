/*
 * Describes the interactionclick analytics event labeled SignIn | Passkey | Keep Using Password.
 * It is sent as a state-type event to the ANALYTICS_ADOBE provider only.
 */
package com.eldalix.app.auth.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class KeepPasswordPageEvent: AnalyticsEvent {
    override var eventName: String = "interactionclick"
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf(
            "action" to "interactionclick",
            "interactionname" to "SignIn | Passkey | Keep Using Password"
        )
    /**
     * Both the provider and type lists are nullable, and here each holds exactly one entry.
     */
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)

}

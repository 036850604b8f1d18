/*
 * Describes an interactionclick analytics event labeled Sign In | Passkey | Create a Passkey. It
 * is sent as a state-type event to the ANALYTICS_ADOBE provider only.
 */
package com.eldalix.app.auth.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class CreatePasskeyPageEvent: AnalyticsEvent {
    override var eventName: String = "interactionclick"
    /**
     * Uses interactionname rather than navname as the label key, paired with an action equal to
     * eventName.
     */
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf(
            "action" to "interactionclick",
            "interactionname" to "Sign In | Passkey | Create a Passkey"
        )
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)


}

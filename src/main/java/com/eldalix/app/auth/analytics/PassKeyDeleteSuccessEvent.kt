/*
 * A fixed analytics event for the message shown after a passkey is deleted, sent to Adobe as a
 * state-type event.
 */
package com.eldalix.app.auth.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
internal class PassKeyDeleteSuccessEvent : AnalyticsEvent {
    override var eventName: String = "uimsg"
    /**
     * Unlike the network-unavailable message, this payload repeats the event name under "action"
     * next to the "uimsg" text.
     */
    override var eventData: MutableMap<String, Any>?  = mutableMapOf(
        "action" to "uimsg",
        "uimsg" to "Sign In | Passkey Deleted"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(
        AnalyticsProvider.ANALYTICS_ADOBE
    )
    override var eventType: List<AnalyticsType>? = listOf(
        AnalyticsType.ANALYTICS_TYPE_STATE
    )
}

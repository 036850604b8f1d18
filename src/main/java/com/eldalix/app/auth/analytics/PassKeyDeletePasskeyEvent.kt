/*
 * A fixed analytics event for the click that starts deleting a passkey, reported to Adobe as a
 * state-type event.
 */
package com.eldalix.app.auth.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
internal class PassKeyDeletePasskeyEvent : AnalyticsEvent {
    override var eventName: String = "interactionclick"
    /**
     * It uses the same keys as the confirm-deletion event, so only the last segment of
     * "interactionname" tells the two clicks apart.
     */
    override var eventData: MutableMap<String, Any>?  = mutableMapOf(
        "action" to "interactionclick",
        "interactionname" to "Account | Passkeys | Delete Passkey"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(
        AnalyticsProvider.ANALYTICS_ADOBE
    )
    override var eventType: List<AnalyticsType>? = listOf(
        AnalyticsType.ANALYTICS_TYPE_STATE
    )
}

/*
 * A fixed analytics event for the click that confirms deleting a passkey, sent to Adobe as a
 * state-type event.
 */
package com.eldalix.app.auth.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
internal class PassKeyConfirmDeletePasskeyEvent : AnalyticsEvent {
    override var eventName: String = "interactionclick"
    /**
     * The "action" entry repeats eventName, and "interactionname" holds the pipe-separated screen
     * path that identifies the control that was clicked.
     */
    override var eventData: MutableMap<String, Any>?  = mutableMapOf(
        "action" to "interactionclick",
        "interactionname" to "Account | Passkeys | Confirm Deletion"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(
        AnalyticsProvider.ANALYTICS_ADOBE
    )
    override var eventType: List<AnalyticsType>? = listOf(
        AnalyticsType.ANALYTICS_TYPE_STATE
    )
}

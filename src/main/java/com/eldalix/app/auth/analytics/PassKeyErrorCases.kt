/*
 * A fixed analytics event for the message shown when signing in with a passkey fails, sent to
 * Adobe as a state-type event.
 */
package com.eldalix.app.auth.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
internal class PassKeyErrorCases : AnalyticsEvent {
    override var eventName: String = "uimsg"
    /**
     * The "uimsg" text is a single constant, so every passkey sign-in failure reports the same
     * label whatever its cause.
     */
    override var eventData: MutableMap<String, Any>?  = mutableMapOf(
        "action" to "uimsg",
        "uimsg" to "Sign In | Unable to sign in with Passkey"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(
        AnalyticsProvider.ANALYTICS_ADOBE
    )
    override var eventType: List<AnalyticsType>? = listOf(
        AnalyticsType.ANALYTICS_TYPE_STATE
    )
}

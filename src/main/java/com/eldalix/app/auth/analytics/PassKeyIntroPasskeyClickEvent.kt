/*
 * A fixed analytics navigation event for a click on the Introducing Passkeys entry in My Account,
 * sent to Adobe as a state-type event.
 */
package com.eldalix.app.auth.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
internal class PassKeyIntroPasskeyClickEvent: AnalyticsEvent {
    override var eventName: String = "navclick"
    /**
     * It carries the same pageName and pageType pair as the settings click event, so both clicks
     * are credited to the My Account page.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "navclick",
        "navname" to "My Account | Introducing Passkeys",
        "pageName" to "My Account",
        "pageType" to "Account",
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(
        AnalyticsProvider.ANALYTICS_ADOBE
    )
    /**
     * The list holds a single state tag, matching the other passkey events rather than the action
     * tag of the network message.
     */
    override var eventType: List<AnalyticsType>? = listOf(
        AnalyticsType.ANALYTICS_TYPE_STATE
    )
}

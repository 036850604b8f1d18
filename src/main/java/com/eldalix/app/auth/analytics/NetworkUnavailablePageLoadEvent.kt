/*
 * A fixed analytics event for the network-unavailable message in My Account, sent only to the
 * Adobe provider.
 */
package com.eldalix.app.auth.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
internal class NetworkUnavailablePageLoadEvent : AnalyticsEvent {
    override var eventName: String = "uimsg"
    /**
     * The payload has just one "uimsg" entry, keyed by the same string as eventName, and no
     * "action" key.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "uimsg" to "My Account | Network Unavailable",
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(
        AnalyticsProvider.ANALYTICS_ADOBE,
    )
    /**
     * This event is tagged as an action type, not a state type.
     */
    override var eventType: List<AnalyticsType>? = listOf(
        AnalyticsType.ANALYTICS_TYPE_ACTION,
    )
}

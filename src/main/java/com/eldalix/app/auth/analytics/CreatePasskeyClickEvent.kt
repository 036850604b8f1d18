/*
 * Describes the navclick analytics event for tapping Create a Passkey under Sign In | Passkey. It
 * is sent as a state-type event to the ANALYTICS_ADOBE provider only.
 */
package com.eldalix.app.auth.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class CreatePasskeyClickEvent: AnalyticsEvent{
    override var eventName: String = "navclick"
    /**
     * The action value repeats eventName, and navname carries the pipe-separated label.
     */
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf("action" to "navclick", "navname" to "Sign In | Passkey | Create a Passkey")
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)

}

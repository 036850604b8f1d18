/*
 * Wraps a membership validation failure message as a log-type "exception" analytics event for one
 * provider, putting the text under "content".
 */
package com.eldalix.app.account.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
data class DigitalMembershipValidationException(
    val message: String
) : AnalyticsEvent {
    override var eventName: String = "exception"
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_LOG_EVENT)
    /**
     * The map is built once from message during construction. Data class equals, hashCode and copy
     * look only at message, not at these overridden vars.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "content" to message
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
}

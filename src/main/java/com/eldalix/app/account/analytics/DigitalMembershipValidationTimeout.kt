/*
 * Defines an error event that logs the given message under the "content" key to a single provider.
 */
package com.eldalix.app.account.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

data class DigitalMembershipValidationTimeout (val message: String) : AnalyticsEvent{
    override var eventName: String = "error"
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_LOG_EVENT)
    /**
     * Data class equality covers only message, so equals ignores these body properties, including
     * this map.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf("content" to message)
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
}

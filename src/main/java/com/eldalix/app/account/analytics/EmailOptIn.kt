/*
 * Defines a fixed "navclick" action event naming "emailOptIn" and sent to one provider, and every
 * instance starts with identical values.
 */
package com.eldalix.app.account.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class EmailOptIn : AnalyticsEvent {
    override var eventName: String = "navclick"
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
    /**
     * Each instance gets its own mutable map, so keys added to one event do not reach any other.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "navname" to "emailOptIn"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
}

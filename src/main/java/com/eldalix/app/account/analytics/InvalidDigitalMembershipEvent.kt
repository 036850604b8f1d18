/*
 * Defines a "navclick" action event with the navname "Membership", carries no other data and goes
 * to a single provider.
 */
package com.eldalix.app.account.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class InvalidDigitalMembershipEvent : AnalyticsEvent {
    override var eventName: String = "navclick"
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
    /**
     * A new map is built for each instance, so edits to one event's data stay local.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "navname" to "Membership"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
}

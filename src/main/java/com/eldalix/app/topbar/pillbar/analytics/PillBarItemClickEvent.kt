/*
 * Describes a pill bar click as a user-action event sent only to the Adobe analytics provider.
 */
package com.eldalix.app.topbar.pillbar.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class PillBarItemClickEvent(name: String): AnalyticsEvent {
    override var eventName: String = "navclick"
    /**
     * The item name is appended to a fixed prefix, so the name "Deals" gives navname "Horizontal
     * Scroll | Deals".
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "navname" to "Horizontal Scroll | $name"
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

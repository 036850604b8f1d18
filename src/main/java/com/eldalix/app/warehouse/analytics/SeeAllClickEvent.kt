/*
 * Builds the navigation click event for the "See All Events" link on a warehouse details page. It
 * uses the navclick name rather than interactionclick.
 */
package com.eldalix.app.warehouse.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class SeeAllClickEvent(
    warehouseNumber: Int,
) : AnalyticsEvent {
    override var eventName: String = "navclick"

    /**
     * The Int goes straight into %s, which prints it as plain digits, so warehouse 12 gives
     * "Warehouse Details | 12 | See All Events".
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "interactionname" to String.format(
            "Warehouse Details | %s | See All Events",
            warehouseNumber
        )
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(
        AnalyticsProvider.ANALYTICS_ADOBE
    )

    override var eventType: List<AnalyticsType>? = listOf(
        AnalyticsType.ANALYTICS_TYPE_ACTION
    )
}

/*
 * Builds the click event for the special event entry on a warehouse details page, labelled only
 * with the warehouse number.
 */
package com.eldalix.app.warehouse.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class SpecialEventClickEvent(
    warehouseNumber: Int,
) : AnalyticsEvent {
    override var eventName: String = "interactionclick"

    /**
     * As in SeeAllClickEvent, the Int goes directly into %s, so warehouse 7 gives "Warehouse
     * Details | 7 | Special Event".
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "interactionname" to String.format(
            "Warehouse Details | %s | Special Event",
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

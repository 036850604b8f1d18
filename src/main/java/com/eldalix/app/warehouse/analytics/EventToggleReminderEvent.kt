/*
 * Builds the analytics event for switching a warehouse's special event reminder, sent to Adobe as
 * an action with the new state in its name.
 */
package com.eldalix.app.warehouse.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class EventToggleReminderEvent(
    warehouseNumber: Int,
    toggle: Boolean
) : AnalyticsEvent {
    override var eventName: String = "interactionclick"
    /**
     * The number goes to %s directly and the flag picks the suffix, so warehouse 12 with toggle
     * true gives "Warehouse Details | 12 | Special Event | Event Reminder On" and false ends in
     * "Off".
     */
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf(
            "interactionname" to String.format(
                "Warehouse Details | %s | Special Event | Event Reminder %s",
                warehouseNumber,
                if (toggle) "On" else "Off",
            ),
        )
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

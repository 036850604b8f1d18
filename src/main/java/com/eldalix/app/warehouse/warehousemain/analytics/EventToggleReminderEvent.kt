/*
 * Builds an interactionclick action event for turning a special-event reminder on or off at a
 * given warehouse, sent only to the ADOBE provider.
 */
package com.eldalix.app.warehouse.warehousemain.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class EventToggleReminderEvent(warehouseNumber: Int, isOn: Boolean) : AnalyticsEvent {
    override var eventName: String =
        "interactionclick"
    /**
     * The warehouse number and the on/off word fill the two slots, so warehouse 42 with isOn true
     * reads Warehouse Details | 42 | Special Event | Event Reminder On.
     */
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf("interactionname" to String.format( "Warehouse Details | %s | Special Event | Event Reminder %s",warehouseNumber, if (isOn) "On" else "Off"))
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

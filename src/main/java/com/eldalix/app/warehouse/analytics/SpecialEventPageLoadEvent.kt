/*
 * Builds the page-load event for the special event details screen. It fills three keys and puts
 * the warehouse number both inside the page name and on its own as a string.
 */
package com.eldalix.app.warehouse.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class SpecialEventPageLoadEvent(
    warehouseNumber: Int,
) : AnalyticsEvent {
    override var eventName: String = "pageload"

    /**
     * Warehouse 7 yields action "pageload", pageName "Warehouse Details | 7 | Special Event
     * Details" and warehousenum "7".
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "pageload",
        "pageName" to String.format(
            "Warehouse Details | %s | Special Event Details",
            warehouseNumber.toString()
        ),
        "warehousenum" to warehouseNumber.toString()
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(
        AnalyticsProvider.ANALYTICS_ADOBE
    )

    override var eventType: List<AnalyticsType>? = listOf(
        AnalyticsType.ANALYTICS_TYPE_ACTION
    )
}

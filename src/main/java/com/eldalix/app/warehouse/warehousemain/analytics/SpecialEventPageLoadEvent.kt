/*
 * Describes the page load of a warehouse's special event details screen for the Adobe provider,
 * carrying the page name, page type and warehouse number in its data map.
 */
package com.eldalix.app.warehouse.warehousemain.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class SpecialEventPageLoadEvent(
    warehouseNumber: Int
) : AnalyticsEvent {

    override var eventName: String = "pageload"
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf<String, Any>().apply {
            // For warehouse 57, pageName becomes Warehouse Details | 57 | Special Event Details
            // and warehousenum holds the same number as the string 57.
            val pageName = String.format(
                "Warehouse Details | %s | Special Event Details",
                warehouseNumber.toString()
            )
            put("action", "pageload")
            put("pageName", pageName)
            put("pageType", "Warehouse")
            put("warehousenum", warehouseNumber.toString())
        }

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    /**
     * The event is typed as an action even though its eventName is pageload.
     */
    override var eventType: List<AnalyticsType>? = listOf(
        AnalyticsType.ANALYTICS_TYPE_ACTION
    )
}

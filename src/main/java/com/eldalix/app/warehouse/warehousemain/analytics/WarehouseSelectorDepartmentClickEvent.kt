/*
 * Builds a click event whose interactionname joins two fixed labels, the page index and the given
 * department name with " | ". All fields are filled in init, so the event is complete as soon as
 * it is constructed.
 */
package com.eldalix.app.warehouse.warehousemain.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseSelectorDepartmentClickEvent(
    pageIndex: Int,
    departmentName: String
) : AnalyticsEvent {
    override var eventName: String = "interactionclick"
    override var eventData: MutableMap<String, Any>? = mutableMapOf()
    override var analyticsProvider: List<AnalyticsProvider>? = null
    override var eventType: List<AnalyticsType>? = null

    init {
        // For pageIndex 3 and "Bakery" this yields "Warehouse Selector | Warehouse Details | 3 |
        // Bakery".
        val finalValue = String.format(
            "%s | %s | %s | %s",
            "Warehouse Selector",
            "Warehouse Details",
            pageIndex.toString(),
            departmentName
        )
        eventData?.put("interactionname", finalValue)
        analyticsProvider = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
        eventType = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
    }
}

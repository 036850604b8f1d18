/*
 * Builds an interactionclick action event for a department button reached from the warehouse
 * selector's details view, sent only to the ADOBE provider.
 */
package com.eldalix.app.warehouse.warehousemain.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class SelectorGoToBottomSheetButtonEvent( warehouseNumber: Int, departmentName:String) : AnalyticsEvent {
    override var eventName: String = "interactionclick"
    /**
     * The pattern has two slots, so warehouse 42 and Pharmacy yield Warehouse Selector | Warehouse
     * Details | 42 | Pharmacy.
     */
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf("interactionname" to String.format("Warehouse Selector | Warehouse Details | %s | %s", warehouseNumber.toString(), departmentName, departmentName))
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? =
        listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

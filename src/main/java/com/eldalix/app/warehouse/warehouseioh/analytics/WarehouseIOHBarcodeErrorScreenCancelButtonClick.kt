/*
 * Describes the Adobe action event for Cancel on the barcode scan error screen. It takes no input,
 * so every instance carries the same map.
 */
package com.eldalix.app.warehouse.warehouseioh.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseIOHBarcodeErrorScreenCancelButtonClick : AnalyticsEvent {

    override var eventName: String = "interactionclick"
    /**
     * Unlike the Find Nearby events, this map has no "action" key, only page and interaction
     * names.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "pageName" to "Search | Inventory On Hand | Scan Barcode",
        "pageType" to "Warehouse",
        "interactionname" to "Search | Inventory On Hand | Scan Barcode | Cancel",
    )

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(
        AnalyticsType.ANALYTICS_TYPE_ACTION
    )
}

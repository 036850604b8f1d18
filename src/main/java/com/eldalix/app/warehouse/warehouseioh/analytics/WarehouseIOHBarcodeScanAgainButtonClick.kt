/*
 * Describes the Adobe action event for Scan Again on the barcode scan screen, with fixed data and
 * no constructor input.
 */
package com.eldalix.app.warehouse.warehouseioh.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseIOHBarcodeScanAgainButtonClick : AnalyticsEvent {

    override var eventName: String = "interactionclick"
    /**
     * Shares pageName with WarehouseIOHBarcodeErrorScreenCancelButtonClick; only the last segment
     * of interactionname tells the two buttons apart.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "pageName" to "Search | Inventory On Hand | Scan Barcode",
        "pageType" to "Warehouse",
        "interactionname" to "Search | Inventory On Hand | Scan Barcode | Scan Again",
    )
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(
        AnalyticsType.ANALYTICS_TYPE_ACTION
    )
}

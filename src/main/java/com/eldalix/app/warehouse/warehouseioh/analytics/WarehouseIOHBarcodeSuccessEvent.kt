/*
 * Describes an Adobe action event named scanBarcode, with fixed page values and no input.
 */
package com.eldalix.app.warehouse.warehouseioh.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseIOHBarcodeSuccessEvent : AnalyticsEvent {

    /**
     * Unlike the click events, the name is scanBarcode rather than interactionclick, and the data
     * carries a scanBarcode key in place of interactionname.
     */
    override var eventName: String = "scanBarcode"
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "pageName" to "Search | Inventory On Hand | Scan Barcode",
        "pageType" to "Warehouse",
        "scanBarcode" to "Search | Inventory On Hand | Scan Barcode"
    )

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(
        AnalyticsType.ANALYTICS_TYPE_ACTION
    )

}

/*
 * Describes the Adobe action event for opening the barcode scanner from the warehouse tools
 * screen, with fixed data.
 */
package com.eldalix.app.warehouse.warehouseioh.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseIOHBarcodeScannerClickEventFromToolsScreen : AnalyticsEvent {

    override var eventName: String = "interactionclick"
    /**
     * Only pageName differs from WarehouseIOHBarcodeScannerClickEventFromSearchInventory, which
     * uses the same interactionname.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "interactionname" to "Scan Barcode",
        "pageType" to "Warehouse",
        "pageName" to "Warehouse Tools"
    )

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(
        AnalyticsType.ANALYTICS_TYPE_ACTION
    )

}

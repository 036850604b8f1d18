/*
 * Builds a fixed uimsg action event that reports an invalid or timed-out barcode scan on the
 * Inventory On Hand search screen, and takes no arguments.
 */
package com.eldalix.app.warehouse.warehouseioh.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseIOHInvalidBarcodeEvent: AnalyticsEvent {
    override var eventName: String = "uimsg"
    /**
     * Each instance gets its own new map, so keys added to one event do not reach another.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf("pageName" to "Search | Inventory On Hand | Scan Barcode", "pageType" to "Warehouse", "uimsg" to "Invalid Barcode Scan | Timed Out")
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

package com.eldalix.app.productdetaillanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

/**
 * Analytics event fired when the user opens a warehouse's details on the Check Nearby
 * Warehouses page.
 *
 * | key               | value                                                                     |
 * |---|---------------------------------------------------------------------------|
 * | action            | interactionclick                                                          |
 * | interactionname   | Check Nearby Warehouse \| Warehouse Details \| {warehouseNumber or "NA"}  |
 * | pageName          | Check Nearby Warehouses                                                   |
 * | pageType          | Product Detail                                                            |
 * | prodDetailType    | {prodDetailType}                                                          |
 * | abTestName        | PDP \| Share, List and Image Placement                                    |
 * | abTestExp         | {abTestExp}                                                               |
 */
class CheckNearbyWarehouseDetailsClickEvent(
    warehouseNumber: String,
    abTestExp: String,
    prodDetailType: String
) : AnalyticsEvent {
    override var eventName: String = "interactionclick"
    /**
     * Surrounding whitespace is dropped and a blank value becomes "NA". "  4 " gives "4", and "
     * " gives "NA". This must stay above eventData, whose initializer reads it, because
     * initializers run top to bottom.
     */
    private val resolvedWarehouseNumber: String = warehouseNumber.trim()
        .ifEmpty { "NA" }

    /**
     * interactionname always ends in a non-empty segment, for example "Check Nearby Warehouse |
     * Warehouse Details | 4" or "... | Warehouse Details | NA".
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "interactionclick",
        "interactionname" to "Check Nearby Warehouse | Warehouse Details | " + resolvedWarehouseNumber,
        "pageName" to "Check Nearby Warehouses",
        "pageType" to "Product Detail",
        "abTestName" to  "PDP | Share, List and Image Placement",
        "abTestExp" to  abTestExp,
        "prodDetailType" to  prodDetailType
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}

/*
 * Describes the action event for the place-order click, which turns the order choices into one
 * pipe-separated summary string plus the selected warehouse ID, sent only to Adobe.
 */
package com.eldalix.app.warehouse.cakeorder.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

internal class WarehouseCakeOrderPlaceOrderButtonClickEvent(cakeTitle: String, flavorTitle: String, designTitle: String, cakeMessage: String, customColorTextWriting: String, selectedWarehouseID: Int) : AnalyticsEvent {
    override var eventName: String = "navclick"
    /**
     * The message and custom colors become presence flags, so their text is not included; for
     * example, the titles Sheet, Vanilla and Roses with an empty message and colors "red" give
     * "Cake | Sheet | Vanilla | Roses | no message | colors".
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "navclick",
        "pageName" to "Cake Ordering",
        "pageType" to "Warehouse",
        "navname" to "Cake Ordering | Place Order",
        "warehouseOrder" to "Cake | $cakeTitle | $flavorTitle | $designTitle | ${if (cakeMessage.isEmpty()) "no message" else "message"} | ${if (customColorTextWriting.isEmpty()) "no colors" else "colors"}",
        "warehouseOrderLoc" to selectedWarehouseID
    )
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? =
        listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

}

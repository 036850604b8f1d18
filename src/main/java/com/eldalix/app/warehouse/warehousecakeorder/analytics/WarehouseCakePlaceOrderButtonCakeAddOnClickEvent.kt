/*
 * Builds the Place Order "navclick" analytics event with add-on and quantity details. It repeats
 * the plain Place Order event's summary and appends a yes/no add-on flag. It also adds the
 * quantity under its own key, and assembles everything in init for the ANALYTICS_ADOBE provider.
 */
package com.eldalix.app.warehouse.warehousecakeorder.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

/**
 * Tracks cake add-on during place order button click
 */
class WarehouseCakePlaceOrderButtonCakeAddOnClickEvent(
    cakeTitle: String,
    flavorTitle: String,
    designTitle: String,
    cakeMessage: String,
    messageColor: String,
    notes: String,
    addOn: Boolean,
    cakeQuantity: String,
    location: Int
) : AnalyticsEvent {
    override var eventName: String = "navclick"
    /**
     * init runs after these null initializers and fills them, so every constructed instance holds
     * a map.
     */
    override var eventData: MutableMap<String, Any>? = null
    override var analyticsProvider: List<AnalyticsProvider>? = null
    override var eventType: List<AnalyticsType>? = null

    init {
        val messageColorStatus = if (messageColor.isEmpty()) "no colors" else "colors"
        val messageStatus = if (cakeMessage.isEmpty()) "no message" else "message"
        val noteStatus = if (notes.isEmpty()) "no note" else "note"
        val addOnStatus = if (addOn) "yes" else "no"
        // Example: "Sheet", "Chocolate", "Plain", message "Hi", color "", notes "" and addOn true
        // give "Cake | Sheet | Chocolate | Plain | message | no note | no colors | yes".
        val orderInfo = buildString {
            append("Cake")
            append(" | ")
            append(cakeTitle)
            append(" | ")
            append(flavorTitle)
            append(" | ")
            append(designTitle)
            append(" | ")
            append(messageStatus)
            append(" | ")
            append(noteStatus)
            append(" | ")
            append(messageColorStatus)
            append(" | ")
            append(addOnStatus)
        }

        eventData = mutableMapOf<String, Any>().apply {
            put("action", "navclick")
            put(
                "pageName",
                "Cake Ordering"
            )
            put("pageType", "Warehouse")
            put(
                "navname",
                "Cake Ordering | Place Order"
            )
            put("warehouseOrder", orderInfo)
            put("warehouseOrderLoc", location)
            // The quantity is passed on as the caller's String, neither parsed nor checked.
            put("warehouseorderqty", cakeQuantity)
        }
        analyticsProvider = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
        eventType = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
    }
}

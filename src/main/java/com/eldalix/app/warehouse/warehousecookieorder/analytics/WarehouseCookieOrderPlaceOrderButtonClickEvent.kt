/*
 * Describes a press of the Place Order button as an action-type navclick event. It is the only
 * event in this package built from caller data.
 */
package com.eldalix.app.warehouse.warehousecookieorder.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

// cookie Place Order button
class WarehouseCookieOrderPlaceOrderButtonClickEvent(
    cookieTitle: String,
    quantity: String,
    pickUpDate: String,
    location: Int
) : AnalyticsEvent {
    override var eventName: String = "navclick"
    /**
     * The four constructor parameters are copied into the map once, at construction. For example,
     * location 12 is stored as the Int 12 under warehouseOrderLoc, while a quantity of "3" stays
     * the string "3".
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "navclick",
        "pageName" to "Cookie Ordering",
        "pageType" to "Warehouse",
        "navname" to "Cookie Ordering | Place Order",
        "warehouseOrder" to cookieTitle,
        "warehouseOrderLoc" to location,
        "whPickupDate" to pickUpDate,
        "warehouseorderqty" to quantity
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(
        AnalyticsProvider.ANALYTICS_ADOBE,
    )
    override var eventType: List<AnalyticsType>? = listOf(
        AnalyticsType.ANALYTICS_TYPE_ACTION,
    )
}

/*
 * Turns each cookie-order screen moment into one call to analytics.trackEvent, with a freshly
 * built event object from this package. Each method builds its event at the moment of the call, so
 * no state is kept between reports and calls may come in any order. Only the place-order report
 * carries data from the caller. Every other method takes no arguments and sends a fixed payload.
 */
package com.eldalix.app.warehouse.warehousecookieorder.analytics

import com.eldalix.app.core.analytics.Analytics
import javax.inject.Inject

class CookieOrderAnalyticsImpl @Inject constructor(
    private val analytics: Analytics
) : CookieOrderAnalytics {
    override fun reportWarehouseCookieLocationSoldOutAnalyticEvent() {
        analytics.trackEvent(WarehouseCookieOrderPickUpLocationAvailabilityErrorEvent())
    }

    override fun reportWarehouseCookieOrderConfirmationPageLoadEvent() {
        analytics.trackEvent(WarehouseCookieOrderConfirmationPageLoadEvent())
    }

    override fun reportWarehouseCookieOrderPageLoadEvent() {
        analytics.trackEvent(WarehouseCookieOrderPageLoadEvent())
    }

    /**
     * Passes its four arguments unchanged into the event. Quantity and pickUpDate stay strings in
     * the payload map, and location stays an Int.
     */
    override fun reportWarehouseCookieOrderPlaceOrderButtonClick(
        cookieTitle: String,
        quantity: String,
        pickUpDate: String,
        location: Int
    ) {
        analytics.trackEvent(
            WarehouseCookieOrderPlaceOrderButtonClickEvent(
                cookieTitle = cookieTitle,
                quantity = quantity,
                pickUpDate = pickUpDate,
                location = location,
            )
        )
    }

    override fun reportWarehouseCookieOrderPlaceOrderFailureButtonEvent() {
        analytics.trackEvent(WarehouseCookieOrderPlaceOrderFailureButtonEvent())
    }

    override fun reportWarehouseCookieOrdersBackToWarehouseToolsClickEvent() {
        analytics.trackEvent(WarehouseCookieOrdersBackToWarehouseToolsButtonClickEvent())
    }

    override fun reportWarehouseCookieOrdersQuantityErrorClickEvent() {
        analytics.trackEvent(WarehouseCookieOrdersQuantityErrorClickEvent())
    }
}

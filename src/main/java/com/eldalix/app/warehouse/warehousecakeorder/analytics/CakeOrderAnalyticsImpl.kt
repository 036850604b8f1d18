/*
 * Turns cake-order screen interactions into analytics events: each report method builds a new
 * event object and hands it straight to the injected Analytics through trackEvent. The class keeps
 * no state of its own and needs no call order. Because every call builds a fresh event, the
 * mutable data maps of separate reports stay apart.
 */
package com.eldalix.app.warehouse.warehousecakeorder.analytics

import com.eldalix.app.core.analytics.Analytics

import javax.inject.Inject

class CakeOrderAnalyticsImpl @Inject constructor(
    private val analytics: Analytics,
) : CakeOrderAnalytics {

    /**
     * Covers a place-order click where a cookie add-on may be selected; unlike the plain variant,
     * it carries the cake quantity as a String plus the cookie selection flag and an Int cookie
     * count.
     */
    override fun reportCookieAddOnWarehouseCakeOrderPlaceOrderButtonClick(
        cakeTitle: String,
        flavorTitle: String,
        designTitle: String,
        cakeMessage: String,
        messageColor: String,
        notes: String,
        isCookieSelected: Boolean,
        cakeQuantity: String,
        cookieQuantity: Int
    ) {
        // Arguments are passed positionally in parameter order, so reordering the parameters
        // silently swaps values such as cakeMessage and notes, which share the String type.
        analytics.trackEvent(
            WarehouseCakePlaceOrderButtonCakeAddOnClickEvent(
                cakeTitle,
                flavorTitle,
                designTitle,
                cakeMessage,
                messageColor,
                notes,
                isCookieSelected,
                cakeQuantity,
                cookieQuantity
            )
        )
    }

    override fun reportWarehouseCakeOrderChangeWarehouseClickEvent() {
        analytics.trackEvent(WarehouseCakeOrderChangeWarehouseClickEvent())
    }

    override fun reportWarehouseCakeOrderConfirmationPageLoadEvent() {
        analytics.trackEvent(WarehouseCakeOrderConfirmationPageLoadEvent())
    }

    override fun reportWarehouseCakeOrderPageLoadEvent() {
        analytics.trackEvent(WarehouseCakeOrderPageLoadEvent())
    }

    /**
     * Reports that the pickup-location request failed, as distinct from the availability error
     * reported by the next method.
     */
    override fun reportWarehouseCakeOrderPickUpLocationApiFailureErrorEvent() {
        analytics.trackEvent(WarehouseCakeOrderPickUpLocationApiFailureEvent())
    }

    override fun reportWarehouseCakeOrderPickUpLocationAvailabilityErrorEvent() {
        analytics.trackEvent(WarehouseCakeOrderPickUpLocationAvailabilityErrorEvent())
    }

    /**
     * Place-order click without the cookie add-on fields; the cookie tray count is still sent as
     * an Int.
     */
    override fun reportWarehouseCakeOrderPlaceOrderButtonClick(
        cakeTitle: String,
        flavorTitle: String,
        designTitle: String,
        cakeMessage: String,
        messageColor: String,
        notes: String,
        cookieTrayQuantity: Int
    ) {
        analytics.trackEvent(
            WarehouseCakeOrderPlaceOrderButtonClickEvent(
                cakeTitle,
                flavorTitle,
                designTitle,
                cakeMessage,
                messageColor,
                notes,
                cookieTrayQuantity
            )
        )
    }

    override fun reportWarehouseCakeOrderPlaceOrderFailureButtonEvent() {
        analytics.trackEvent(WarehouseCakeOrderPlaceOrderFailureButtonEvent())
    }

    override fun reportWarehouseCakeOrdersBackToWarehouseToolsClickEvent() {
        analytics.trackEvent(WarehouseCakeOrdersBackToWarehouseToolsButtonClickEvent())
    }

    override fun reportWarehouseCakeOrdersOrderAnotherClickEvent() {
        analytics.trackEvent(WarehouseCakeOrdersOrderAnotherButtonClickEvent())
    }

    override fun reportWarehouseCakeOrdersQuantityErrorClickEvent() {
        analytics.trackEvent(WarehouseCakeOrdersQuantityErrorClickEvent())
    }

    override fun reportWarehouseOrderCookieTrayButtonClickOnCakeOrderFormEvent() {
        analytics.trackEvent(WarehouseOrderCookieTrayButtonClickOnCakeOrderFormEvent())
    }
}

/*
 * Implements the cake order reporting calls by building a new event object on each call and
 * passing it to the injected Analytics tracker. Only the place-order click takes arguments; each
 * other call sends a fixed event with no inputs.
 */
package com.eldalix.app.warehouse.cakeorder.analytics

import com.eldalix.app.core.analytics.Analytics
import javax.inject.Inject

/**
 * Analytics is supplied by injection, so all six calls report through the same tracker instance.
 */
class CakeOrderAnalyticsImpl @Inject constructor(
    private val analytics: Analytics
) : CakeOrderAnalytics {
    override fun reportWarehouseCakeOrderPageLoadEvent() {
        analytics.trackEvent(WarehouseCakeOrderPageLoadEvent())
    }

    /**
     * The arguments go to the event constructor unchanged and in the same order, and that
     * constructor reduces them to the payload.
     */
    override fun reportWarehouseCakeOrderPlaceOrderButtonClick(cakeTitle: String, flavorTitle: String, designTitle: String, cakeMessage: String, customColorTextWriting: String, selectedWarehouseID: Int) {
        analytics.trackEvent(
            WarehouseCakeOrderPlaceOrderButtonClickEvent(
                cakeTitle,
                flavorTitle,
                designTitle,
                cakeMessage,
                customColorTextWriting,
                selectedWarehouseID
            )
        )
    }

    override fun reportWarehouseCakeOrderPlaceOrderFailureButtonEvent() {
        analytics.trackEvent(WarehouseCakeOrderPlaceOrderFailureButtonEvent())
    }

    override fun reportWarehouseCakeOrderConfirmationPageLoadEvent() {
        analytics.trackEvent(WarehouseCakeOrderConfirmationPageLoadEvent())
    }

    override fun reportWarehouseCakeOrdersBackToWarehouseToolsClickEvent() {
        analytics.trackEvent(WarehouseCakeOrdersBackToWarehouseToolsButtonClickEvent())
    }

    override fun reportWarehouseCakeOrdersOrderAnotherClickEvent() {
        analytics.trackEvent(WarehouseCakeOrdersOrderAnotherButtonClickEvent())
    }

}

package com.eldalix.app.warehouse.warehousecookieorder.analytics;

import org.jetbrains.annotations.NotNull;

/**
 * Interface for Analytics class of CookiesOrder feature.
 */
public interface CookieOrderAnalytics {
    /**
     * Report warehouse cookie order page load event
     */
    void reportWarehouseCookieOrderPageLoadEvent();

    /**
     * Report warehouse cookie orders quantity error click event
     */
    void reportWarehouseCookieOrdersQuantityErrorClickEvent();

    /**
     * Report warehouse cookie order place order button click
     *
     * @param warehouseLocation Warehouse location
     * @param pickupDate Pickup date
     * @param pickupTime Pickup time
     * @param quantity int
     */
    void reportWarehouseCookieOrderPlaceOrderButtonClick(@NotNull String warehouseLocation,
                                                        @NotNull String pickupDate,
                                                        @NotNull String pickupTime,
                                                        int quantity);

    /**
     * Report warehouse cookie order confirmation page load
     */
    void reportWarehouseCookieOrderConfirmationPageLoadEvent();

    /**
     * Report warehouse cookie location sold out
     */
    void reportWarehouseCookieLocationSoldOutAnalyticEvent();

    /**
     * Report warehouse cookie order place order failed
     */
    void reportWarehouseCookieOrderPlaceOrderFailureButtonEvent();

    /**
     * Report warehouse cookie order back to warehouse tools
     */
    void reportWarehouseCookieOrdersBackToWarehouseToolsClickEvent();
}

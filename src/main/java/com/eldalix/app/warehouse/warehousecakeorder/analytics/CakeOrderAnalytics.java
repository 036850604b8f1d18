/*
 * Declares the analytics events the cake order flow reports. Most are no-argument events for page
 * loads, button clicks and error states. Two place-order events carry item and warehouse details.
 * Implementations decide how each call is recorded; the interface only fixes the event names and
 * payload fields.
 */
package com.eldalix.app.warehouse.warehousecakeorder.analytics;

import org.jetbrains.annotations.NotNull;

public interface CakeOrderAnalytics {

    void reportWarehouseOrderCookieTrayButtonClickOnCakeOrderFormEvent();

    void reportWarehouseCakeOrderChangeWarehouseClickEvent();

    void reportWarehouseCakeOrderPageLoadEvent();
    void reportWarehouseCakeOrderPlaceOrderFailureButtonEvent();

    void reportWarehouseCakeOrderConfirmationPageLoadEvent();

    void reportWarehouseCakeOrdersOrderAnotherClickEvent();
    void reportWarehouseCakeOrdersBackToWarehouseToolsClickEvent();
    void reportWarehouseCakeOrdersQuantityErrorClickEvent();
    void reportWarehouseCakeOrderPickUpLocationAvailabilityErrorEvent();
    void reportWarehouseCakeOrderPickUpLocationApiFailureErrorEvent();

    /**
     * Unlike the plain place-order event below, this cookie add-on variant also takes an in-stock
     * flag and a date-time string; every String parameter is marked non-null, so callers must not
     * pass null.
     */
    void reportCookieAddOnWarehouseCakeOrderPlaceOrderButtonClick(
            @NotNull String itemId,
            @NotNull String itemNumber,
            @NotNull String itemName,
            @NotNull String itemBrand,
            @NotNull String warehouseNumber,
            @NotNull String warehouseLocation,
            boolean inStock,
            @NotNull String dateTime,
            int quantity
    );

    /**
     * Carries the same item and warehouse fields as the cookie add-on event but omits stock status
     * and date-time.
     */
    void reportWarehouseCakeOrderPlaceOrderButtonClick(
            @NotNull String itemId,
            @NotNull String itemNumber,
            @NotNull String itemName,
            @NotNull String itemBrand,
            @NotNull String warehouseNumber,
            @NotNull String warehouseLocation,
            int quantity
    );
}

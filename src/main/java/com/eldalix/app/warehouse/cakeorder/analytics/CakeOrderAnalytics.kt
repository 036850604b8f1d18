/*
 * Declares one reporting call per cake ordering moment: two page loads, the place-order click, its
 * failure, and two confirmation page buttons.
 */
package com.eldalix.app.warehouse.cakeorder.analytics

interface CakeOrderAnalytics {
    fun reportWarehouseCakeOrderPageLoadEvent()
    /**
     * Its arguments are passed on to the click event.
     */
    fun reportWarehouseCakeOrderPlaceOrderButtonClick(cakeTitle: String, flavorTitle: String, designTitle: String, cakeMessage: String, customColorTextWriting: String, selectedWarehouseID: Int)
    fun reportWarehouseCakeOrderPlaceOrderFailureButtonEvent()
    fun reportWarehouseCakeOrderConfirmationPageLoadEvent()
    fun reportWarehouseCakeOrdersBackToWarehouseToolsClickEvent()
    fun reportWarehouseCakeOrdersOrderAnotherClickEvent()
}

/*
 * Click action that opens the barcode scanner destination. It also passes the view model the
 * analytics event for a barcode-button tap on the search inventory screen.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import com.eldalix.app.warehouse.warehouseioh.presentation.component.BarcodeAnalyticsEvents
import androidx.navigation.NavController
import com.eldalix.app.warehouse.warehouseioh.presentation.destination.BarcodeScannerDestination
import com.eldalix.app.warehouse.warehouseioh.ui.SearchInventoryViewModel

private class OpenBarcodeScannerAction(
    private val navController: NavController,
    private val inventory: SearchInventoryViewModel,
) : () -> Unit {
    override fun invoke() {
        navController.navigate(BarcodeScannerDestination.route)
        // The event is handed to the view model after navigation is requested.
        inventory.updateBarcodeAnalyticsEvents(BarcodeAnalyticsEvents.BarcodeButtonClickSearchInventoryScreenEvent)
    }
}

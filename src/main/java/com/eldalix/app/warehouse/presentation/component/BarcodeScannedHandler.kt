/*
 * Handles a decoded barcode: it records a scan-success analytics event, runs an inventory search
 * for the scanned text, and then opens the inventory-on-hand screen. The view model calls run in
 * order: update search text, report the search event, then search. Only after that does navigation
 * happen, using the shared warehouse tools nav options.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.navigation.NavHostController

import com.eldalix.app.warehouse.warehouseioh.presentation.component.BarcodeAnalyticsEvents
import com.eldalix.app.warehouse.warehouseioh.presentation.destination.InventoryOnHandDestination
import com.eldalix.app.warehouse.warehouseioh.ui.SearchInventoryViewModel

internal class BarcodeScannedHandler(
    private val inventoryViewModel: SearchInventoryViewModel,
    private val navController: NavHostController,
) : (String) -> Unit {
    override fun invoke(scannedBarcode: String) {
        inventoryViewModel.updateBarcodeAnalyticsEvents(BarcodeAnalyticsEvents.BarcodeSuccessEvent)

        inventoryViewModel.apply {
            updateSearchText(scannedBarcode)
            reportWarehouseIOHSearchEvent()
            // If no home warehouse is set, the safe call yields null and toString turns it into
            // the text "null". The search is sorted by "searchScore" descending.
            searchInventory(
                scannedBarcode,
                homeWarehouse.value?.warehouseId.toString(),
                "searchScore",
                "desc",
            )
        }

        navController.navigate(
            route = InventoryOnHandDestination.route,
            builder = WarehouseToolsNavOptions,
        )
    }
}

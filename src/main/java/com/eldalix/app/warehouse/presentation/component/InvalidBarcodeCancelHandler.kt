/*
 * Handles the cancel button on the invalid-barcode error screen. It logs the matching analytics
 * event on the view model and then pops back one destination with navigateUp.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.navigation.NavHostController

import com.eldalix.app.warehouse.warehouseioh.presentation.component.BarcodeAnalyticsEvents
import com.eldalix.app.warehouse.warehouseioh.ui.SearchInventoryViewModel

internal class InvalidBarcodeCancelHandler(
    private val inventoryViewModel: SearchInventoryViewModel,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        // The event is recorded before navigating, so it is still logged while this screen is on
        // the back stack.
        inventoryViewModel.updateBarcodeAnalyticsEvents(BarcodeAnalyticsEvents.InvalidBarcodeErrorScreenCancelButtonEvent)
        navController.navigateUp()
    }
}

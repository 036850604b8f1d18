/*
 * Forwards each barcode analytics event it receives to the search inventory view model, so a
 * screen can take this object as a plain event callback.
 */
package com.eldalix.app.warehouse.presentation.component

import com.eldalix.app.warehouse.warehouseioh.presentation.component.BarcodeAnalyticsEvents
import com.eldalix.app.warehouse.warehouseioh.ui.SearchInventoryViewModel

internal class BarcodeAnalyticsHandler(
    private val inventoryViewModel: SearchInventoryViewModel,
) : (BarcodeAnalyticsEvents) -> Unit {
    override fun invoke(barcodeAnalyticsEvents: BarcodeAnalyticsEvents) {
        inventoryViewModel.updateBarcodeAnalyticsEvents(barcodeAnalyticsEvents)
    }
}

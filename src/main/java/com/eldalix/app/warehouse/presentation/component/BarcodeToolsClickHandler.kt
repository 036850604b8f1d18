package com.eldalix.app.warehouse.presentation.component

import com.eldalix.app.warehouse.warehouseioh.presentation.component.BarcodeAnalyticsEvents
import com.eldalix.app.warehouse.warehouseioh.ui.SearchInventoryViewModel

/**
 * Records barcode analytics when the barcode entry point is tapped from warehouse tools.
 */
internal class BarcodeToolsClickHandler(
    private val inventoryViewModel: SearchInventoryViewModel
) : () -> Unit {
    /**
     * Only records the tools-screen barcode event. This handler does no navigation itself.
     */
    override fun invoke() {
        inventoryViewModel.updateBarcodeAnalyticsEvents(BarcodeAnalyticsEvents.BarcodeButtonClickToolsScreenEvent)
    }
}

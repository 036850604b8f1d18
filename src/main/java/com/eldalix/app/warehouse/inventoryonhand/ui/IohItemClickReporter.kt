/*
 * Reports an inventory item click, with SKU, display rank, image and stock status when the CHD
 * flag is on, or without details otherwise.
 */
package com.eldalix.app.warehouse.inventoryonhand.ui

import com.eldalix.app.warehouse.warehouseioh.ui.SearchInventoryViewModel

internal class IohItemClickReporter(
    private val isChdFlagEnabled: Boolean,
    private val viewModel: SearchInventoryViewModel,
    private val productSKU: String,
    private val displayRank: String,
    private val productImg: String,
    private val stockStatus: String,
) {

    fun run() {
        if (isChdFlagEnabled) {
            // The flag passed here is always true, since this branch runs only when it is set.
            viewModel.analytics.reportWarehouseIOHItemEventClickCHD(
                productSKU,
                displayRank,
                productImg,
                stockStatus,
                isChdFlagEnabled,
            )
        } else {
            viewModel.analytics.reportWarehouseIOHItemEventClick()
        }
    }
}

/*
 * Reports the inventory search page load, with product list, CHD presence, search text and search
 * flag when the CHD flag is on.
 */
package com.eldalix.app.warehouse.inventoryonhand.ui

import com.eldalix.app.warehouse.warehouseioh.ui.SearchInventoryViewModel

internal class InventorySearchPageLoadReporter(
    private val isChdFlagEnabled: Boolean,
    private val viewModel: SearchInventoryViewModel,
    private val productList: String,
    private val hasChd: Boolean,
    private val searchText: String,
) {

    fun run() {
        if (isChdFlagEnabled) {
            viewModel.analytics.reportWarehouseInventorySearchPageLoadEventCHD(
                productList,
                hasChd,
                searchText,
                isChdFlagEnabled,
                viewModel.isIOHSearchHappened,
            )
            // Cleared after sending, so the next report sends false unless the flag is set again
            // in between.
            viewModel.isIOHSearchHappened = false
        } else {
            viewModel.analytics.reportWarehouseInventorySearchPageLoadEvent()
        }
    }
}

/*
 * Suspend wrapper that reports a special event detail page load for the given warehouse number
 * through the service view model.
 */
package com.eldalix.app.warehouse.warehouselocator.presentation.component

import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel

suspend fun reportSpecialEventPageLoad(
    warehouseServiceViewModel: WarehouseServiceViewModel,
    warehouseNumber: Int
) {
    warehouseServiceViewModel.reportSpecialEventDetailPageLoad(warehouseNumber)
}

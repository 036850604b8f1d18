/*
 * Forwards the warehouse number unchanged to the service view model's special event detail page
 * load report, adding no logic of its own.
 */
package com.eldalix.app.warehouse.storeselector.presentation.component

import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel

fun reportWarehouseDetailPageLoad(
    warehouseServiceViewModel: WarehouseServiceViewModel,
    warehouseNumber: Int
) {
    warehouseServiceViewModel.reportSpecialEventDetailPageLoad(
        warehouseNumber
    )
}

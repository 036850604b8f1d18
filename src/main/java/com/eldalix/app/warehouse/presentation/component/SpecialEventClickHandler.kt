package com.eldalix.app.warehouse.presentation.component

import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel

/**
 * Handles the special event click event.
 */
class SpecialEventClickHandler(
    private val warehouse: WarehouseModel?,
    private val warehouseServiceViewModel: WarehouseServiceViewModel
) : Function0<Unit> {

    /**
     * Reports the special event click for the warehouse, if it has an id.
     */
    override fun invoke() {
        // Nothing is reported when the warehouse or its id is null; the id is converted to Int for
        // the report.
        warehouse?.warehouseId?.let { warehouseId ->
            warehouseServiceViewModel.reportSpecialEventClicked(warehouseId.toInt())
        }
    }
}

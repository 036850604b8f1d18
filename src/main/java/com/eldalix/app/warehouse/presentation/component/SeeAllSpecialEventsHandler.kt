/*
 * Stores the given flag in the view model's see-all special events field; true and false are both
 * stored as they are.
 */
package com.eldalix.app.warehouse.presentation.component

import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel

class SeeAllSpecialEventsHandler(
    private val warehouseServiceViewModel: WarehouseServiceViewModel
) : Function1<Boolean, Unit> {
    override fun invoke(clicked: Boolean) {
        warehouseServiceViewModel.isSeeAllSpecialEventsClicked = clicked
    }
}

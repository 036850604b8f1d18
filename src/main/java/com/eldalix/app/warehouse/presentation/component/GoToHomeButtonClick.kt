/*
 * Callback for the bottom sheet's go-to-home button that passes the warehouse id and service name
 * to the view model's click report.
 */
package com.eldalix.app.warehouse.presentation.component

import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel

class GoToHomeButtonClick(
    private val warehouseServiceViewModel: WarehouseServiceViewModel
) : Function2<Int, String, Unit> {
    override fun invoke(warehouseID: Int, serviceName: String) {
        warehouseServiceViewModel.reportBottomSheetGoToHomeButtonClickEvent(warehouseID, serviceName)
    }
}

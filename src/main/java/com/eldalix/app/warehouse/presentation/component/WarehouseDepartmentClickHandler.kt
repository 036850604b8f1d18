/*
 * Callback for a department click that sends two reports to the view model in order: first the
 * department click, then a bottom sheet page load, both with the same id and page name.
 */
package com.eldalix.app.warehouse.presentation.component

import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel

class WarehouseDepartmentClickHandler(
    private val warehouseServiceViewModel: WarehouseServiceViewModel
) : Function2<Int, String, Unit> {
    override fun invoke(warehouseID: Int, pageName: String) {
        warehouseServiceViewModel.reportWarehouseDepartmentClickEvent(
            warehouseID,
            pageName
        )
        warehouseServiceViewModel.reportWarehouseBottomSheetPageLoadEvent(
            warehouseID,
            pageName
        )
    }
}

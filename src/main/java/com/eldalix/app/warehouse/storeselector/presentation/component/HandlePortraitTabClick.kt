/*
 * Stores the clicked page index on the view model and reports a click for the warehouse or
 * delivery tab, matched against constants.
 */
package com.eldalix.app.warehouse.storeselector.presentation.component

import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel
import com.eldalix.app.warehouse.warehousemain.util.WarehouseConstant

// Function to handle tab clicks when the device is in portrait mode
fun handlePortraitTabClick(
    warehouseServiceViewModel: WarehouseServiceViewModel,
    index: Int,
    tabIndex: Int,
    reportWarehouseTabClick: () -> Unit,
    reportDeliveryTabClick: () -> Unit,
) {
    // The page index is set before reporting, and any other tab index reports nothing.
    warehouseServiceViewModel.pagerIndex = index
    if (tabIndex == WarehouseConstant.WAREHOUSE_TAB_INDEX) {
        reportWarehouseTabClick()
    } else if (tabIndex == WarehouseConstant.DELIVERY_TAB_INDEX) {
        reportDeliveryTabClick()
    }
}

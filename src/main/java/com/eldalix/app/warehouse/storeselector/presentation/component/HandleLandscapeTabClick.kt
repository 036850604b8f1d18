/*
 * Sets the pager page on the shared view model, then fires the report callback for the warehouse
 * or delivery tab.
 */
package com.eldalix.app.warehouse.storeselector.presentation.component

import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel
import com.eldalix.app.warehouse.warehousemain.util.WarehouseConstant

fun handleLandscapeTabClick(
    warehouseServiceViewModel: WarehouseServiceViewModel,
    index: Int,
    tabIndex: Int,
    reportWarehouseTabClick: () -> Unit,
    reportDeliveryTabClick: () -> Unit,
) {
    warehouseServiceViewModel.pagerIndex = index
    // An index matching neither constant updates the pager but reports nothing.
    if (tabIndex == WarehouseConstant.WAREHOUSE_TAB_INDEX) {
        reportWarehouseTabClick()
    } else if (tabIndex == WarehouseConstant.DELIVERY_TAB_INDEX) {
        reportDeliveryTabClick()
    }
}

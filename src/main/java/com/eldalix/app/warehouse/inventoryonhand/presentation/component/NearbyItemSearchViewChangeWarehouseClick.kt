/*
 * A click handler that calls navigateToChangeWarehouse on the held view model and then
 * reportFindNearbySearchWarehouseClickEvent, in that order, on each invoke.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import com.eldalix.app.warehouse.warehouseioh.ui.SearchInventoryViewModel

private class NearbyItemSearchViewChangeWarehouseClick(
    private val inventoryViewModel: SearchInventoryViewModel,
) : Function0<Unit> {
    override fun invoke() {
        inventoryViewModel.navigateToChangeWarehouse()
        inventoryViewModel.reportFindNearbySearchWarehouseClickEvent()
    }
}

/*
 * Propagates a newly chosen warehouse to the map, inventory search and savings view models,
 * passing the same model instance to each in that order.
 */
package com.eldalix.app.warehouse.presentation.component

import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.warehouse.warehousesavings.ui.IOHSavingViewModel
import com.eldalix.app.warehouse.warehouseioh.ui.SearchInventoryViewModel
import com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseMapViewModel

/**
 * Handles warehouse selection by persisting the home warehouse and updating
 * dependent view models.
 */
internal class WarehouseSelectedHandler(
    private val viewModel: WarehouseMapViewModel,
    private val inventoryViewModel: SearchInventoryViewModel,
    private val savingsViewModel: IOHSavingViewModel
) : (WarehouseModel) -> Unit {
    override fun invoke(it: WarehouseModel) {
        // No check is made for a warehouse equal to the current one, so reselecting repeats all
        // three calls.
        viewModel.storeWarehouseObject(it)
        inventoryViewModel.setHomeWarehouse(it)
        savingsViewModel.setHomeWarehouse(it)
    }
}

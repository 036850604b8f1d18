/*
 * Pushes a new change-warehouse list into the view model in two suspend steps: the list without
 * upcoming warehouses is published first, then the order handling runs on the full list.
 */
package com.eldalix.app.warehouse.storeselector.presentation.ui

import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.warehouse.storeselector.data.model.ChangeHomeWarehouseModel

/**
 * Handles updating warehouse lists and cake order information.
 */
class WarehouseListUpdater(
    private val viewModel: WarehouseDeliveryCodeSelectionViewModel,
    private val warehouseList: List<WarehouseModel>?
) {

    suspend operator fun invoke(warehouses: List<ChangeHomeWarehouseModel>) {
        viewModel._changeWarehouseList.value = viewModel.excludeUpcomingWarehouses(warehouses)
        // A null warehouseList is passed on as an empty list.
        viewModel.cakeOrderWarehouse(warehouseList.orEmpty(), warehouses)
    }
}

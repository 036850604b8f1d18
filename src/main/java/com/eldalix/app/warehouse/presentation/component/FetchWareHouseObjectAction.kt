/*
 * Reads the wareHouseObject property of the given map view model from a suspend context and
 * returns nothing.
 */
package com.eldalix.app.warehouse.presentation.component

import com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseMapViewModel

internal suspend fun fetchWareHouseObjectAction(viewModel: WarehouseMapViewModel) {
    viewModel.wareHouseObject
}

/*
 * Accesses the view model's wareHouseObject and returns nothing; any effect comes from that
 * property's getter.
 */
package com.eldalix.app.warehouse.warehouselocator.presentation.component

import com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseMapViewModel

suspend fun loadWarehouseObject(viewModel: WarehouseMapViewModel) {
    viewModel.wareHouseObject
}

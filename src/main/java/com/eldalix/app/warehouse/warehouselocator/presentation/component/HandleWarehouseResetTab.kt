/*
 * Suspend wrapper that hands the nav controller and warehouse map view model to the listener's
 * observeWarehouseResetTab, returning only when that call returns.
 */
package com.eldalix.app.warehouse.warehouselocator.presentation.component

import androidx.navigation.NavHostController

import com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseMapViewModel
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener

suspend fun handleWarehouseResetTab(
    listener: WarehouseNavigationEventListener,
    navController: NavHostController,
    viewModel: WarehouseMapViewModel
) {
    listener.observeWarehouseResetTab(navController, viewModel)
}

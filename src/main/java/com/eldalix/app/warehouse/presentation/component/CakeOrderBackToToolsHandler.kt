/*
 * Pops back to the warehouse tools screen, then reports the back-to-tools click to the cake order
 * view model.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.navigation.NavHostController
import com.eldalix.app.warehouse.warehousecakeorder.presentation.ui.CakeOrderViewModel
import com.eldalix.app.warehouse.warehousetools.presentation.destination.WarehouseToolsScreenDestination

/**
 * Returns to warehouse tools and records the back-to-tools click.
 */
internal class CakeOrderBackToToolsHandler(
    private val navController: NavHostController,
    private val cakeOrderViewModel: CakeOrderViewModel
) : () -> Unit {
    override fun invoke() {
        // inclusive = false keeps the tools entry as the visible top; entries above it are dropped
        // without saved state.
        navController.popBackStack(
            route = WarehouseToolsScreenDestination.route,
            inclusive = false,
            saveState = false
        )
        cakeOrderViewModel.reportWarehouseCakeOrdersBackToWarehouseToolsClickEvent()
    }
}

/*
 * Restarts the cake order flow: drops the existing order form entry, pushes a fresh one, then
 * reports the order-another click.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.navigation.NavHostController
import com.eldalix.app.warehouse.warehousecakeorder.presentation.ui.CakeOrderViewModel
import com.eldalix.app.warehouse.warehouselocator.presentation.destination.GoToOrderFormDestination

/**
 * Clears the current cake order screen, opens the order form again, and logs the click.
 */
internal class CakeOrderAnotherClickHandler(
    private val navController: NavHostController,
    private val cakeOrderViewModel: CakeOrderViewModel
) : () -> Unit {
    override fun invoke() {
        // inclusive = true removes the form entry itself, so the navigate below builds a new form
        // rather than stacking a second copy.
        navController.popBackStack(
            route = GoToOrderFormDestination.route,
            inclusive = true,
            saveState = false
        )
        navController.navigate(GoToOrderFormDestination.route)
        cakeOrderViewModel.reportWarehouseCakeOrdersOrderAnotherClickEvent()
    }
}

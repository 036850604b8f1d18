package com.eldalix.app.warehouse.presentation.component

import androidx.navigation.NavHostController
import com.eldalix.app.warehouse.cakeorder.presentation.ui.CakeOrderViewModel
import com.eldalix.app.warehouse.presentation.destination.GoToOrderFormDestination
import com.eldalix.app.warehouse.presentation.destination.WarehouseToolsScreenDestination

/**
 * The older cake order confirmation's first action (WarehouseLandingOrderConfirmationRoute hands it to
 * OrderConfirmationScreen's onOrderAnotherCake): back to a fresh order form, reported as "order another".
 */
internal class OrderConfirmationBackAction(
    private val navController: NavHostController,
    private val cakeOrderViewModel: CakeOrderViewModel
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack(
            route = GoToOrderFormDestination.route,
            inclusive = true,
            saveState = false
        )
        navController.navigate(GoToOrderFormDestination.route)
        cakeOrderViewModel.reportWarehouseCakeOrdersOrderAnotherClickEvent()
    }
}

/**
 * The older cake order confirmation's second action (OrderConfirmationScreen's onBackToWarehouse): back to the
 * warehouse tools, reported as such.
 */
internal class OrderConfirmationDoneAction(
    private val navController: NavHostController,
    private val cakeOrderViewModel: CakeOrderViewModel
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack(
            route = WarehouseToolsScreenDestination.route,
            inclusive = false,
            saveState = false
        )
        cakeOrderViewModel.reportWarehouseCakeOrdersBackToWarehouseToolsClickEvent()
    }
}

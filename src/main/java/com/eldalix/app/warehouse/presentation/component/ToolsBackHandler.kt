/*
 * Handles a back press in the warehouse tools flow by choosing an exit based on where the user
 * came from and which route is on top. If the tools screen was opened from the explore tab, the
 * listener closes the warehouse. Otherwise the current back stack entry's route decides the
 * action. Inventory, savings, nearby-search and order routes clear the search state and go to the
 * tools screen. The barcode scanner just steps back.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.eldalix.app.warehouse.warehouseioh.presentation.destination.BarcodeScannerDestination
import com.eldalix.app.warehouse.warehouseioh.presentation.destination.InventoryItemDetailDestination
import com.eldalix.app.warehouse.warehouseioh.presentation.destination.InventoryOnHandDestination
import com.eldalix.app.warehouse.warehousesavings.presentation.destination.InventorySavingsDestinantion
import com.eldalix.app.warehouse.warehouseioh.presentation.destination.SavingsInventoryItemDetailDestination
import com.eldalix.app.warehouse.warehouseioh.presentation.destination.SearchNearbyDestination
import com.eldalix.app.warehouse.warehouseioh.ui.SearchInventoryViewModel
import com.eldalix.app.warehouse.warehousetools.ui.WarehouseToolsViewModel
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener
import com.eldalix.app.warehouse.warehouselocator.presentation.destination.CakeOrderConfirmationDestination
import com.eldalix.app.warehouse.warehouselocator.presentation.destination.GoToOrderFormDestination
import com.eldalix.app.warehouse.warehousetools.presentation.destination.WarehouseToolsScreenDestination
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Implements a no-argument function type, so an instance can be passed wherever a plain callback
 * is expected.
 */
class ToolsBackHandler(
    private val warehouseToolsViewModel: WarehouseToolsViewModel,
    private val warehouseNavigationEventListener: WarehouseNavigationEventListener,
    private val currentRoute: State<NavBackStackEntry?>,
    private val coroutineScope: CoroutineScope,
    private val navController: NavHostController,
    private val inventoryViewModel: SearchInventoryViewModel
) : () -> Unit {
    override fun invoke() {
        // A null flag value is treated the same as false and falls through to the route check.
        if (warehouseToolsViewModel.isFromExploreTab.value == true) {
            warehouseNavigationEventListener.onCloseWarehouseToExplore()
        } else {
            // A null entry or destination gives a null route. That matches no branch, so the press
            // does nothing, as it does for any route not listed.
            when (currentRoute.value?.destination?.route) {
                InventoryOnHandDestination.route,
                SearchNearbyDestination.route,
                InventoryItemDetailDestination.route,
                InventorySavingsDestinantion.route,
                SavingsInventoryItemDetailDestination.route,
                CakeOrderConfirmationDestination.route,
                GoToOrderFormDestination.route -> {
                    // The launch returns at once, so the navigation below is not ordered after the
                    // search reset finishes.
                    coroutineScope.launch { clearSearchEffect(inventoryViewModel) }
                    // This pushes the tools route onto the back stack rather than popping back to
                    // an existing entry.
                    navController.navigate(WarehouseToolsScreenDestination.route)
                }

                // The scanner is treated as a temporary screen, so back only removes it from the
                // stack.
                BarcodeScannerDestination.route -> {
                    navController.navigateUp()
                }
            }
        }
    }
}

/*
 * Handles each back-stack change in a fixed order. It sets the action bar title for the new route,
 * reloads the home warehouse when the warehouse route comes back with the set_my_warehouse flag
 * set to true, clears the header-focus flag on the inventory-search and tools screens, and passes
 * the route on to bottom-navigation handling. The title and the focus flag are Compose states
 * shared with the caller, so writing them drives recomposition.
 */
package com.eldalix.app.warehouse.presentation.component

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry

import com.eldalix.app.warehouse.cakeorder.presentation.ui.CakeOrderViewModel
import com.eldalix.app.warehouse.inventoryonhand.ui.WarehouseToolsViewModel
import com.eldalix.app.warehouse.presentation.WarehouseNavigationEventListener
import com.eldalix.app.warehouse.presentation.destination.WarehouseDestination
import com.eldalix.app.warehouse.presentation.ui.WarehouseMapViewModel

import kotlinx.coroutines.flow.FlowCollector

internal class WarehouseBackStackEntryCollector(
    private val context: Context,
    private val viewModel: WarehouseMapViewModel,
    private val warehouseToolsViewModel: WarehouseToolsViewModel,
    private val cakeOrderViewModel: CakeOrderViewModel,
    private val searchWarehouseInventoryTitle: String,
    private val warehouseToolsTitle: String,
    private val isHeaderFocusOnFirstLoad: MutableState<Boolean>,
    private val warehouseNavigationEventListener: WarehouseNavigationEventListener,
    private val actionBarTitle: MutableState<String>
) : FlowCollector<NavBackStackEntry> {
    override suspend fun emit(value: NavBackStackEntry) {
        actionBarTitle.value = getTitleByRoute(
            context,
            value.destination.route,
            viewModel,
            warehouseToolsViewModel.savingsButtonTitle.value,
            cakeOrderViewModel.cakeOrderConfiguration.value.screenTitle
        )

        // Reload the home warehouse when a screen flagged that it was changed
        if (value.destination.route == WarehouseDestination.route) {
            // A missing key gives a null value and a false value is ignored, so only a stored true
            // triggers the reload.
            value.savedStateHandle.getLiveData<Boolean>("set_my_warehouse").value?.let {
                if (it) viewModel.getHomeWareHouse()
            }
        }

        // This check reads the title written above, so it matches the screen just entered, not the
        // previous one.
        if (actionBarTitle.value == searchWarehouseInventoryTitle ||
            actionBarTitle.value == warehouseToolsTitle
        ) {
            isHeaderFocusOnFirstLoad.value = false
        }

        handleBottomNavigation(
            value.destination.route,
            warehouseNavigationEventListener,
            warehouseToolsViewModel
        )
    }
}

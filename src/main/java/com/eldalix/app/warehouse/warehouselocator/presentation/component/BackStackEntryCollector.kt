/*
 * Reacts to each navigation back stack entry by recomputing the action bar title, adjusting header
 * focus, resetting some per-screen state and then passing the route on for bottom navigation
 * handling. As a FlowCollector, emit runs once per entry the collected flow delivers, in order, on
 * the collecting coroutine. It shares two MutableState holders with its caller: actionBarTitle,
 * which it overwrites on every entry, and isHeaderFocusOnFirstLoad, which it sets only for certain
 * titles or routes.
 */
package com.eldalix.app.warehouse.warehouselocator.presentation.component

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry

import com.eldalix.app.warehouse.warehousecakeorder.presentation.ui.CakeOrderViewModel
import com.eldalix.app.warehouse.warehousecookieorder.presentation.ui.CookieOrderViewModel
import com.eldalix.app.warehouse.warehouselocator.presentation.destination.GoToCookieOrderFormDestination
import com.eldalix.app.warehouse.warehouselocator.presentation.destination.GoToOrderFormDestination
import com.eldalix.app.warehouse.warehouselocator.presentation.destination.WarehouseDestination
import com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseMapViewModel
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener
import com.eldalix.app.warehouse.warehousetools.presentation.destination.WarehouseToolsScreenDestination
import com.eldalix.app.warehouse.warehousetools.ui.WarehouseToolsViewModel

import kotlinx.coroutines.flow.FlowCollector

/**
 * All inputs are captured once at construction, but the view models' state values are read fresh
 * on every emit, so each title reflects their current configuration.
 */
internal class BackStackEntryCollector(
    private val context: Context,
    private val viewModel: WarehouseMapViewModel,
    private val warehouseToolsViewModel: WarehouseToolsViewModel,
    private val cakeOrderViewModel: CakeOrderViewModel,
    private val cookieOrderViewModel: CookieOrderViewModel,
    private val searchWarehouseInventoryTitle: String,
    private val warehouseToolsTitle: String,
    private val isHeaderFocusOnFirstLoad: MutableState<Boolean>,
    private val warehouseNavigationEventListener: WarehouseNavigationEventListener,
    private val actionBarTitle: MutableState<String>
) : FlowCollector<NavBackStackEntry> {

    override suspend fun emit(entry: NavBackStackEntry) {
        // The title is written first because the header-focus check below compares against the new
        // title, not the previous one.
        actionBarTitle.value =
            getTitleByRoute(
                context,
                entry.destination.route,
                viewModel,
                warehouseToolsViewModel.savingsButtonTitle.value,
                cakeOrderViewModel.cakeOrderUIConfiguration.value.screenTitle,
                cookieOrderViewModel.state.value.cookieOrderConfiguration.screenTitle
            )
        // Reload the home warehouse when the warehouse screen was flagged to do so
        if (entry.destination.route == WarehouseDestination.route) {
            // getLiveData yields a null value when the key was never set, so an absent or false
            // flag leaves the home warehouse untouched.
            entry.savedStateHandle.getLiveData<Boolean>("set_my_warehouse").value?.let { isMyHome ->
                if (isMyHome) viewModel.getHomeWareHouse()
            }
        }
        if (actionBarTitle.value == searchWarehouseInventoryTitle ||
            actionBarTitle.value == warehouseToolsTitle
        )
            isHeaderFocusOnFirstLoad.value = false

        // Runs after the title check, so if a form route also produced one of the two matched
        // titles, true wins.
        if (entry.destination.route == GoToCookieOrderFormDestination.route ||
            entry.destination.route == GoToOrderFormDestination.route
        )
            isHeaderFocusOnFirstLoad.value = true

        if (entry.destination.route == WarehouseToolsScreenDestination.route)
            cookieOrderViewModel.resetCookieFormData()

        // Called for every entry whatever the route, with the destination route, which may be
        // null.
        handleBottomNavigation(
            entry.destination.route,
            warehouseNavigationEventListener,
            warehouseToolsViewModel
        )
    }

}

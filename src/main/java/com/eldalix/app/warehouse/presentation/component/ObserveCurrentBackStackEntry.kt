/*
 * Suspends to follow navigation by passing every back-stack entry the NavHostController publishes
 * to a WarehouseBackStackEntryCollector built from the given view models, titles and shared
 * Compose states. The collector writes the action bar title and the header-focus flag into the two
 * MutableState holders, so the caller sees screen changes through those states, not through a
 * return value.
 */
package com.eldalix.app.warehouse.presentation.component

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.eldalix.app.warehouse.cakeorder.presentation.ui.CakeOrderViewModel
import com.eldalix.app.warehouse.inventoryonhand.ui.WarehouseToolsViewModel
import com.eldalix.app.warehouse.presentation.WarehouseNavigationEventListener
import com.eldalix.app.warehouse.presentation.ui.WarehouseMapViewModel

internal suspend fun observeCurrentBackStackEntry(
    navController: NavHostController,
    context: Context,
    viewModel: WarehouseMapViewModel,
    warehouseToolsViewModel: WarehouseToolsViewModel,
    cakeOrderViewModel: CakeOrderViewModel,
    searchWarehouseInventoryTitle: String,
    warehouseToolsTitle: String,
    isHeaderFocusOnFirstLoad: MutableState<Boolean>,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    actionBarTitle: MutableState<String>
) {
    // The function does not return while the flow keeps emitting, so it belongs in a coroutine
    // whose cancellation ends the observation.
    navController.currentBackStackEntryFlow.collect(
        WarehouseBackStackEntryCollector(
            context = context,
            viewModel = viewModel,
            warehouseToolsViewModel = warehouseToolsViewModel,
            cakeOrderViewModel = cakeOrderViewModel,
            searchWarehouseInventoryTitle = searchWarehouseInventoryTitle,
            warehouseToolsTitle = warehouseToolsTitle,
            isHeaderFocusOnFirstLoad = isHeaderFocusOnFirstLoad,
            warehouseNavigationEventListener = warehouseNavigationEventListener,
            actionBarTitle = actionBarTitle
        )
    )
}

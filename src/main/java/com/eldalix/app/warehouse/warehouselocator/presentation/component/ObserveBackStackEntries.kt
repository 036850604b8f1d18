/*
 * Collects the nav controller's currentBackStackEntryFlow with one BackStackEntryCollector built
 * from the given arguments, so each navigation change updates the title, header focus and related
 * view model state. Because collect does not return while the flow stays active, this call
 * suspends its coroutine until that coroutine is cancelled.
 */
package com.eldalix.app.warehouse.warehouselocator.presentation.component

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.eldalix.app.warehouse.warehousecakeorder.presentation.ui.CakeOrderViewModel
import com.eldalix.app.warehouse.warehousecookieorder.presentation.ui.CookieOrderViewModel
import com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseMapViewModel
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener
import com.eldalix.app.warehouse.warehousetools.ui.WarehouseToolsViewModel

suspend fun observeBackStackEntries(
    navController: NavHostController,
    context: Context,
    viewModel: WarehouseMapViewModel,
    warehouseToolsViewModel: WarehouseToolsViewModel,
    cakeOrderViewModel: CakeOrderViewModel,
    cookieOrderViewModel: CookieOrderViewModel,
    searchWarehouseInventoryTitle: String,
    warehouseToolsTitle: String,
    isHeaderFocusOnFirstLoad: MutableState<Boolean>,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    actionBarTitle: MutableState<String>
) {
    // A single collector instance serves every entry, so the same two MutableState holders passed
    // in here are the ones updated on each navigation.
    navController.currentBackStackEntryFlow.collect(
        BackStackEntryCollector(
            context = context,
            viewModel = viewModel,
            warehouseToolsViewModel = warehouseToolsViewModel,
            cakeOrderViewModel = cakeOrderViewModel,
            cookieOrderViewModel = cookieOrderViewModel,
            searchWarehouseInventoryTitle = searchWarehouseInventoryTitle,
            warehouseToolsTitle = warehouseToolsTitle,
            isHeaderFocusOnFirstLoad = isHeaderFocusOnFirstLoad,
            warehouseNavigationEventListener = warehouseNavigationEventListener,
            actionBarTitle = actionBarTitle
        )
    )
}

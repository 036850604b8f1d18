/*
 * Provides the composable content for the warehouse details destination. Each time it composes, it
 * clears the "set_my_warehouse" entry from the back stack entry's saved state and asks the service
 * view model to load the home warehouse. It then renders the details component with the view
 * models, navigation objects, listeners and launcher it was built with.
 */
package com.eldalix.app.warehouse.presentation.component

import android.content.Intent

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.eldalix.app.model.util.WarehouseTimeUtil
import com.eldalix.app.navheader.presentation.NavHeaderViewModel
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener
import com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseMapViewModel
import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel
import com.eldalix.app.warehouse.warehousemain.util.HomeWarehouseEventListener

internal class WarehouseDetailsContent(
    private val warehouseServiceViewModel: WarehouseServiceViewModel,
    private val viewModel: WarehouseMapViewModel,
    private val navHeaderViewModel: NavHeaderViewModel,
    private val navController: NavHostController,
    private val warehouseNavigationEventListener: WarehouseNavigationEventListener,
    private val homeWarehouseEventListener: HomeWarehouseEventListener,
    private val timeUtil: WarehouseTimeUtil,
    private val searchActivityResultLauncher: ActivityResultLauncher<Intent>,
    private val launchDialer: (String) -> Unit,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override operator fun invoke(
        it: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        // This and the next call run in the composable body, not in an effect. So they repeat on
        // every recomposition, not just on first display. Removing the key each time means a value
        // another screen stored there is read at most until this content composes.
        navBackStackEntry.savedStateHandle.remove<Any>("set_my_warehouse")
        warehouseServiceViewModel.getHomeWareHouse()
        // The dialer wrapper is remembered keyed on launchDialer. The same PhoneCallHandler
        // instance is therefore passed across recompositions until a different launchDialer
        // arrives, so the component does not see a new callback each time.
        WarehouseDetailsComponent(
            warehouseMapViewModel = viewModel,
            warehouseServiceViewModel = warehouseServiceViewModel,
            navHeaderViewModel = navHeaderViewModel,
            navController = navController,
            warehouseNavigationEventListener = warehouseNavigationEventListener,
            homeWarehouseEventListener = homeWarehouseEventListener,
            timeUtil = timeUtil,
            searchActivityResultLauncher = searchActivityResultLauncher,
            launchDialer = remember(launchDialer) { PhoneCallHandler(launchDialer) },
        )
    }
}

/*
 * Renders the warehouse tools screen for a nav route and starts a one-time effect built from the
 * map view model. It hands the screen callback objects that route taps to the inventory, savings,
 * map and service view models and to the nav controller. Connectivity and warehouse-active flags
 * are read from their view models at composition time and passed as plain values.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.eldalix.app.warehouse.inventoryonhand.presentation.component.WarehouseToolsScreen
import com.eldalix.app.warehouse.inventoryonhand.ui.IOHSavingViewModel
import com.eldalix.app.warehouse.inventoryonhand.ui.SearchInventoryViewModel
import com.eldalix.app.warehouse.inventoryonhand.ui.WarehouseToolsViewModel
import com.eldalix.app.warehouse.presentation.ui.WarehouseMapViewModel
import com.eldalix.app.warehouse.presentation.ui.WarehouseServiceViewModel

/**
 * Wires the warehouse tools nav host route to the shared tools screen setup.
 */
internal class WarehouseToolsNavContent(
    private val viewModel: WarehouseMapViewModel,
    private val navController: NavHostController,
    private val warehouseToolsViewModel: WarehouseToolsViewModel,
    private val inventoryViewModel: SearchInventoryViewModel,
    private val onLastTabSelectThen: () -> Unit,
    private val dirty1: Int,
    private val savingsViewModel: IOHSavingViewModel,
    private val warehouseServiceViewModel: WarehouseServiceViewModel
) : (AnimatedContentScope, NavBackStackEntry, Composer?, Int) -> Unit {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
        composer: Composer?,
        i: Int
    ) {
        // Keyed on Unit, the effect starts when this content enters composition and is not
        // restarted by recomposition; it is cancelled when the content leaves.
        LaunchedEffect(Unit, WarehouseLandingLaunchedBlock(viewModel), composer, 70)

        // Handler objects are created anew on every recomposition. The last argument takes bits
        // from dirty1 shifted right by three, masks them and combines them with constant flags.
        WarehouseToolsScreen(
            viewModel.isInternetAvailable.value,
            navController,
            WarehouseLandingSavingsHandler(inventoryViewModel, savingsViewModel),
            WarehouseSelectedHandler(
                viewModel,
                inventoryViewModel,
                savingsViewModel
            ),
            RoadShowSelectedHandler(warehouseServiceViewModel, navController),
            BarcodeToolsClickHandler(inventoryViewModel),
            warehouseToolsViewModel,
            inventoryViewModel.isWarehouseActive.value,
            onLastTabSelectThen,
            InventoryItemClickHandler(inventoryViewModel, navController),
            composer,
            dirty1 shr 3 and 0xE000000 or 0x200040
        )
    }
}

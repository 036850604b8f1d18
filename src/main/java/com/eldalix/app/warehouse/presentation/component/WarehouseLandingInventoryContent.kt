/*
 * Composable callable object that holds its dependencies, so a caller can draw the
 * inventory-on-hand search screen without passing arguments. It hands the injected inventory view
 * model, utility and nav controller straight to that screen.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.warehouse.warehouseioh.presentation.component.InventoryOnHandSearchScreen
import com.eldalix.app.warehouse.warehouseioh.presentation.util.WarehouseIOHUtil
import com.eldalix.app.warehouse.warehouseioh.ui.SearchInventoryViewModel
import com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseMapViewModel

internal class WarehouseLandingInventoryContent(
    private val viewModel: WarehouseMapViewModel,
    private val fonts: FeatureFlagFontsFactory,
    private val inventoryViewModel: SearchInventoryViewModel,
    private val warehouseIOHUtil: WarehouseIOHUtil,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke() {
        InventoryOnHandSearchScreen(
            isInternetConnected = viewModel.isInternetAvailable.value,
            viewModel = inventoryViewModel,
            warehouseIOHUtil = warehouseIOHUtil,
            navController = navController
        )
    }
}

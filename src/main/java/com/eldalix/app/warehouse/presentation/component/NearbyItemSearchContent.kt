/*
 * Builds the nearby item search screen for a navigation destination. It reads network availability
 * from the map view model and the font flag from the service view model. These go to
 * NearbyItemSearchScreen with the inventory view model, the IOH util and a navigation helper
 * wrapping the nav controller.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.warehouse.inventoryonhand.presentation.component.NearbyItemSearchScreen
import com.eldalix.app.warehouse.inventoryonhand.presentation.util.WarehouseIOHUtil
import com.eldalix.app.warehouse.inventoryonhand.ui.SearchInventoryViewModel
import com.eldalix.app.warehouse.presentation.ui.WarehouseMapViewModel
import com.eldalix.app.warehouse.presentation.ui.WarehouseServiceViewModel

/** Navigation destination content that shows the nearby item search screen. */
internal class NearbyItemSearchContent(
    private val warehouseServiceViewModel: WarehouseServiceViewModel,
    private val viewModel: WarehouseMapViewModel,
    private val inventoryViewModel: SearchInventoryViewModel,
    private val warehouseIOHUtil: WarehouseIOHUtil,
    private val navController: NavHostController
) {
    /**
     * The scope and back stack entry parameters match the navigation content signature but are not
     * read.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val isNewFontsEnabled = FeatureFlagFontsFactory(warehouseServiceViewModel.isNewFontEnabled())
        // The network flag passed here is whatever value isInternetAvailable holds when this
        // composition runs.
        NearbyItemSearchScreen(
            viewModel.isInternetAvailable().value,
            isNewFontsEnabled,
            inventoryViewModel,
            warehouseIOHUtil,
            NearbyItemSearchNavigation(navController),
        )
    }
}

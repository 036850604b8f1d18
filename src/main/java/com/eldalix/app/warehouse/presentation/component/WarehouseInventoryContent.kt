/*
 * Draws a full-screen view of an inventory image on a black background, packaged as a composable
 * function object for a navigation destination. The view models and the nav controller are passed
 * in once, at construction. On each composition it reads the new-font flag into a font factory. It
 * then passes that factory and the inventory view model to the full-screen component, whose close
 * callback pops the back stack.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.warehouse.inventoryonhand.presentation.component.InventoryImageFullscreenComponent
import com.eldalix.app.warehouse.warehouseioh.ui.SearchInventoryViewModel
import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel

internal class WarehouseInventoryContent(
    private val warehouseServiceViewModel: WarehouseServiceViewModel,
    private val inventoryViewModel: SearchInventoryViewModel,
    private val navController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Built on every recomposition without remember, so it reflects the flag value read during
        // that pass.
        val fontFactory = FeatureFlagFontsFactory(warehouseServiceViewModel.isNewFontEnabled())
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black)
        ) {
            InventoryImageFullscreenComponent(
                fontFactory,
                inventoryViewModel
            ) {
                // Returns one level up; the scope and back stack entry are unused.
                navController.navigateUp()
            }
        }
    }

}

/*
 * Draws a full-screen view of a savings image on a black background, packaged as a composable
 * function object for a navigation destination. The service, savings and tools view models and the
 * nav controller are supplied at construction. The savings view model feeds the image component.
 * The tools view model's explore-tab flag, read inside the component's callback, decides whether
 * closing returns up the stack or moves forward to the item detail.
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
import com.eldalix.app.warehouse.warehousesavings.presentation.component.SavingsImageFullscreenComponent
import com.eldalix.app.warehouse.warehouseioh.presentation.destination.SavingsInventoryItemDetailDestination
import com.eldalix.app.warehouse.warehousesavings.ui.IOHSavingViewModel
import com.eldalix.app.warehouse.warehousetools.ui.WarehouseToolsViewModel
import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel

internal class WarehouseSavingsContent(
    private val warehouseServiceViewModel: WarehouseServiceViewModel,
    private val savingsViewModel: IOHSavingViewModel,
    private val warehouseToolsViewModel: WarehouseToolsViewModel,
    private val navController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val fontFactory = FeatureFlagFontsFactory(warehouseServiceViewModel.isNewFontEnabled())
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black)
        ) {
            SavingsImageFullscreenComponent(savingsViewModel) {
                // Opened from the explore tab: go back; otherwise show the item detail
                if (warehouseToolsViewModel.isFromExploreTab.value == true) {
                    navController.navigateUp()
                } else {
                    // Plain navigate pushes the detail route onto the back stack without popping
                    // this screen, so Back from the detail returns here.
                    navController.navigate(SavingsInventoryItemDetailDestination.route)
                }
            }
        }
    }

}

/*
 * Renders the inventory item detail destination. It reads the itemId and itemIndex navigation
 * arguments and builds the font factory from the font flag. It then hands these to
 * InventoryItemDetailScreen, together with a find-nearby callback that navigates and reports
 * analytics.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.warehouse.inventoryonhand.presentation.component.InventoryItemDetailScreen
import com.eldalix.app.warehouse.inventoryonhand.presentation.util.WarehouseIOHUtil
import com.eldalix.app.warehouse.inventoryonhand.ui.SearchInventoryViewModel
import com.eldalix.app.warehouse.presentation.ui.WarehouseServiceViewModel

import kotlin.jvm.functions.Function4

internal class CreateWareHouseLandingScreen2_24(
    private val warehouseServiceViewModel: WarehouseServiceViewModel,
    private val warehouseIOHUtil: WarehouseIOHUtil,
    private val inventoryViewModel: SearchInventoryViewModel,
    private val navController: NavHostController,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer?, Int, Unit> {
    @Composable

    override fun invoke(
        p1: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        p3: Composer?,
        p4: Int
    ) {
        // A missing arguments bundle or a missing key yields an empty itemId rather than null.
        val itemId =  backStackEntry.arguments?.getString("itemId") ?: ""
        // itemIndex is passed on as a string and is not parsed here; when it is absent it falls
        // back to the string "0".
        val itemIndex =  backStackEntry.arguments?.getString("itemIndex") ?: "0"

        // Created anew on each composition from the current font flag, without remember.
        val featureFlagFontsFactory = FeatureFlagFontsFactory(
            warehouseServiceViewModel.isNewFontEnabled
        )
        // The navigate callback captures the same nav controller and search view model instances
        // that this screen receives.
        InventoryItemDetailScreen(
            featureFlagFontsFactory,
            warehouseIOHUtil,
            inventoryViewModel,
            navigate = CreateWareHouseLandingScreen2_24_1(
                navController,
                inventoryViewModel
            ),
            navController = navController,
            itemId,
            itemIndex
        )
    }
}

/*
 * Renders the savings inventory item detail destination by passing the font factory, the util, the
 * savings view model and the nav controller to SavingsInventoryItemDetailScreen. Unlike the
 * regular detail destination, it reads no arguments from the back-stack entry, so nothing about
 * the item is taken from the route here.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings.SavingsInventoryItemDetailScreen
import com.eldalix.app.warehouse.inventoryonhand.presentation.util.WarehouseIOHUtil
import com.eldalix.app.warehouse.inventoryonhand.ui.IOHSavingViewModel
import com.eldalix.app.warehouse.presentation.ui.WarehouseServiceViewModel

import kotlin.jvm.functions.Function4

internal class CreateWareHouseLandingScreen2_27(
    private val warehouseServiceViewModel: WarehouseServiceViewModel,
    private val warehouseIOHUtil: WarehouseIOHUtil,
    private val savingsViewModel: IOHSavingViewModel,
    private val navController: NavHostController,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer?, Int, Unit> {
    @Composable
    override fun invoke(
        p1: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        p3: Composer?,
        p4: Int
    ) {
        // Created anew on each composition from the current isNewFontEnabled value, without
        // remember, so a flag change shows on the next recomposition.
        val featureFlagFontsFactory = FeatureFlagFontsFactory(
            warehouseServiceViewModel.isNewFontEnabled
        )
        // The same savings view model instance passed to the constructor is shared with the detail
        // screen on every invocation.
        SavingsInventoryItemDetailScreen(
            featureFlagFontsFactory,
            warehouseIOHUtil,
            savingsViewModel,
            navController = navController
        )
    }
}

/*
 * Renders the inventory-on-hand list destination and runs its one-time setup. On first composition
 * it reports a screen-load analytics event and feeds the saving inventory count from the savings
 * view model into the search view model. When restriction is enabled, it also works out whether
 * the restricted-item dialog should show. The view models, the util and the nav controller come in
 * through the constructor and are reused on every invocation. Only InventoryItemsListScreen draws
 * UI, inside a full-width Surface.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.warehouse.inventoryonhand.presentation.util.WarehouseIOHUtil
import com.eldalix.app.warehouse.inventoryonhand.ui.IOHSavingViewModel
import com.eldalix.app.warehouse.inventoryonhand.ui.SearchInventoryViewModel
import com.eldalix.app.warehouse.presentation.ui.WarehouseMapViewModel
import com.eldalix.app.warehouse.presentation.ui.WarehouseServiceViewModel

import kotlin.jvm.functions.Function4

internal class CreateWareHouseLandingScreen2_19(
    private val warehouseServiceViewModel: WarehouseServiceViewModel,
    private val inventoryViewModel: SearchInventoryViewModel,
    private val savingsViewModel: IOHSavingViewModel,
    private val viewModel: WarehouseMapViewModel,
    private val warehouseIOHUtil: WarehouseIOHUtil,
    private val navController: NavHostController,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer?, Int, Unit> {
    @Composable
    override fun invoke(
        p1: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        p3: Composer?,
        p4: Int
    ) {
        // Built fresh on each composition from the current isNewFontEnabled value, so a flag
        // change takes effect on the next recomposition.
        val featureFlagFontsFactory = FeatureFlagFontsFactory(
            warehouseServiceViewModel.isNewFontEnabled
        )
        // remember keeps this flag across recompositions; it starts false and is changed only
        // inside the effect below.
        val shouldLaunchRestrictedDialog = remember {
            mutableStateOf(false)
        }
        // Keyed on Unit, so the effect starts once when the destination enters composition and is
        // not restarted by recomposition.
        LaunchedEffect(Unit){
            inventoryViewModel.reportAnalyticsSearchIOHScreenLoadEvent()
            // Each emitted count is forwarded to the search view model; the restriction check
            // below runs only after collect returns.
            savingsViewModel.getSavingInventoryOnHandCount().collect {
                inventoryViewModel.setSavingInventoryOnHandsCount(it)
            }
            if (inventoryViewModel.isIOHRestrictionEnabled) {
                // The dialog flag is written only when restriction is enabled; otherwise it keeps
                // its initial false.
                shouldLaunchRestrictedDialog.value = inventoryViewModel.shouldBeAllowedRestrictedItemDialog()
            }
        }
        Surface(modifier = Modifier.fillMaxWidth()) {
            InventoryItemsListScreen(
                viewModel = viewModel,
                featureFlagFontsFactory = featureFlagFontsFactory,
                inventoryViewModel,
                warehouseIOHUtil,
                navController = navController
            )

        }
    }
}

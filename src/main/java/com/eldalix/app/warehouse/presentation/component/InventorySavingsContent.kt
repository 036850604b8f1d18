/*
 * Builds the inventory savings screen for a navigation destination. It gathers membership
 * validity, the saving-price switch and the font flag from three view models, then passes them to
 * InventorySavingsScreen with three click handlers. Those handlers (see all, item click and back
 * press) take the view models, navigation listener, nav controller and back callback given to this
 * class. They are built again on each recomposition.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings.InventorySavingsScreen
import com.eldalix.app.warehouse.inventoryonhand.presentation.util.WarehouseIOHUtil
import com.eldalix.app.warehouse.inventoryonhand.ui.IOHSavingViewModel
import com.eldalix.app.warehouse.inventoryonhand.ui.SearchInventoryViewModel
import com.eldalix.app.warehouse.inventoryonhand.ui.WarehouseToolsViewModel
import com.eldalix.app.warehouse.presentation.WarehouseNavigationEventListener
import com.eldalix.app.warehouse.presentation.ui.WarehouseServiceViewModel

/** Navigation destination content that shows the inventory savings screen. */
internal class InventorySavingsContent(
    private val inventoryViewModel: SearchInventoryViewModel,
    private val savingsViewModel: IOHSavingViewModel,
    private val warehouseServiceViewModel: WarehouseServiceViewModel,
    private val warehouseIOHUtil: WarehouseIOHUtil,
    private val warehouseToolsViewModel: WarehouseToolsViewModel,
    private val warehouseNavigationEventListener: WarehouseNavigationEventListener,
    private val navController: NavHostController,
    private val handleBackPress: Function0<Unit>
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
        // collectAsState subscribes this composition to the membership flow, so the screen
        // recomposes with the new flag whenever the flow emits.
        val inPutIsCostcoConnectValid = inventoryViewModel.isValidDMCMember().collectAsState().value
        // This flag is read once per composition and is not observed, so a change only shows after
        // something else triggers recomposition.
        val isSavingPriceEnabled = savingsViewModel.isIOHSavingPriceEnabled()
        // The font flag is wrapped in a fresh FeatureFlagFontsFactory on every composition.
        val isNewFontsEnabled = FeatureFlagFontsFactory(warehouseServiceViewModel.isNewFontEnabled())
        // Item clicks use the nav controller directly, while see-all and back press go through the
        // tools view model and the navigation listener. Back press also falls back to the
        // handleBackPress callback passed to this class.
        InventorySavingsScreen(
            savingsViewModel,
            isNewFontsEnabled,
            warehouseIOHUtil,
            inPutIsCostcoConnectValid,
            isSavingPriceEnabled,
            SavingsSeeAllClick(
                warehouseToolsViewModel,
                warehouseNavigationEventListener,
                savingsViewModel
            ),
            SavingsItemClick(savingsViewModel, navController),
            SavingsBackPress(warehouseToolsViewModel, warehouseNavigationEventListener, handleBackPress),
            warehouseToolsViewModel,
        )
    }
}

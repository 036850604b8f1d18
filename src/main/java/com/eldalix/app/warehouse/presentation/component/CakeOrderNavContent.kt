/*
 * Renders the cake order main component for a nav route. It passes in a font factory chosen by the
 * new-font flag, the nav controller, and the current home warehouse and cake order warehouse list
 * from the tools view model. Both flows are collected as Compose state, so each new emission
 * recomposes this content and hands the updated values down.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.warehouse.cakeorder.data.model.WarehouseAddress
import com.eldalix.app.warehouse.cakeorder.presentation.component.CakeOrderMainComponent
import com.eldalix.app.warehouse.inventoryonhand.ui.WarehouseToolsViewModel
import com.eldalix.app.warehouse.presentation.ui.WarehouseServiceViewModel
import com.eldalix.app.warehouse.storeselector.data.model.WarehouseSelectorModel

/**
 * Bridges the nav host route to the cake order main component.
 */
internal class CakeOrderNavContent(
    private val warehouseServiceViewModel: WarehouseServiceViewModel,
    private val warehouseToolsViewModel: WarehouseToolsViewModel,
    private val navController: NavHostController
) : (AnimatedContentScope, NavBackStackEntry, Composer?, Int) -> Unit {
    @Composable
    @ComposableTarget(
        applier = "androidx.compose.ui.UiComposable"
    )
    override fun invoke(
        scope: AnimatedContentScope,
        `it`: NavBackStackEntry,
        composer: Composer?,
        i: Int
    ) {
        // A new factory is built on every composition from the flag's current value.
        val featureFlagFontsFactory: FeatureFlagFontsFactory =
            FeatureFlagFontsFactory(warehouseServiceViewModel.isNewFontEnabled())
        val homeWarehouse = warehouseToolsViewModel.uiStateWarehouseTab.collectAsState()
        val cakeOrderListWarehouses = warehouseToolsViewModel.cakeOrderWarehouseList.collectAsState()

        // The integer argument combines the stability flags of FeatureFlagFontsFactory and
        // WarehouseModel, shifted into fixed bit positions, with constant bits; the composer is
        // passed straight through.
        CakeOrderMainComponent(
            null,
            featureFlagFontsFactory,
            navController,
            homeWarehouse(homeWarehouse).homeWarehouse,
            cakeOrderList(
                cakeOrderListWarehouses
            ),
            composer,
            FeatureFlagFontsFactory.`$stable` shl 3 or 0x8200 or (WarehouseModel.`$stable` shl 9),
            1
        )
    }

    /**
     * Unwraps the state's current value; because it is read during composition, recomposition is
     * tied to that state.
     */
    private fun homeWarehouse(homeWarehouse: State<WarehouseSelectorModel>) = homeWarehouse.value

    private fun cakeOrderList(cakeOrderListWarehouses: State<List<WarehouseAddress>>) = cakeOrderListWarehouses.value
}

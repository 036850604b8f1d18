/*
 * Composable content for the order-confirmation destination. It reads an email argument from the
 * back-stack entry and builds a font factory from the service view model's flag. It passes both,
 * together with back and done actions, to the confirmation screen.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.warehouse.cakeorder.presentation.component.OrderConfirmationScreen
import com.eldalix.app.warehouse.cakeorder.presentation.ui.CakeOrderViewModel
import com.eldalix.app.warehouse.presentation.ui.WarehouseServiceViewModel

/** Navigation destination content that shows the cake order confirmation. */
@OptIn(ExperimentalAnimationApi::class)
class WarehouseLandingOrderConfirmationRoute(
    private val warehouseServiceViewModel: WarehouseServiceViewModel,
    private val navController: NavHostController,
    private val cakeOrderViewModel: CakeOrderViewModel
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // A missing argument bundle and a missing email key both fall back to an empty string, so
        // the screen always gets a non-null value.
        val email = backStackEntry.arguments?.getString("email") ?: ""
        // Each recomposition builds new action objects, each holding the same nav controller and
        // cake order view model.
        OrderConfirmationScreen(
            email,
            FeatureFlagFontsFactory(warehouseServiceViewModel.isNewFontEnabled()),
            OrderConfirmationBackAction(navController, cakeOrderViewModel),
            OrderConfirmationDoneAction(navController, cakeOrderViewModel)
        )
    }
}

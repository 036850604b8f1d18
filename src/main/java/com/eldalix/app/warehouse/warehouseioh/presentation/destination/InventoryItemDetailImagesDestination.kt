/*
 * Declares the full-screen inventory image route, a deep link on the same path, and a helper that
 * appends one segment; arguments defers to the ScreenDestination default.
 */
package com.eldalix.app.warehouse.warehouseioh.presentation.destination

import androidx.navigation.NamedNavArgument
import androidx.navigation.navDeepLink

import com.eldalix.app.core.navigation.ScreenDestination

object InventoryItemDetailImagesDestination : ScreenDestination {

    override val route = "InventoryImageFullscreenComponent"
    override val arguments: List<NamedNavArgument> get() = super.arguments
    override val deepLinks = listOf(
        navDeepLink { uriPattern = "costco://$route" },
    )

    /**
     * For example, getNavigateRoute("abc") yields "InventoryImageFullscreenComponent/abc".
     */
    fun getNavigateRoute(name: String): String =
        "InventoryImageFullscreenComponent/$name"
}

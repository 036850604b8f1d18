/*
 * Declares the inventory on hand route and its deep link, plus a helper that adds one path segment
 * to the route name.
 */
package com.eldalix.app.warehouse.warehouseioh.presentation.destination

import androidx.navigation.NamedNavArgument
import androidx.navigation.navDeepLink

import com.eldalix.app.core.navigation.ScreenDestination

object InventoryOnHandDestination : ScreenDestination {

    override val route = "GoToInventoryOnHand"
    override val arguments: List<NamedNavArgument> get() = super.arguments
    override val deepLinks = listOf(
        navDeepLink { uriPattern = "costco://$route" },
    )

    /**
     * For example, getNavigateRoute("abc") returns "GoToInventoryOnHand/abc".
     */
    fun getNavigateRoute(name: String): String =
        "GoToInventoryOnHand/$name"
}

/*
 * Declares the inventory-on-hand destination. The deep link prefixes the route with a custom
 * scheme, and getNavigateRoute appends a caller-supplied segment to the same base.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.destination

import androidx.navigation.NavDeepLink
import androidx.navigation.navDeepLink
import com.eldalix.app.core.navigation.ScreenDestination

object InventoryOnHandDestination : ScreenDestination {
    override val route: String get() = "GoToInventoryOnHand"
    override val deepLinks: List<NavDeepLink> =
        listOf(navDeepLink {
            uriPattern = "costco://" + route
        })

    /**
     * For example, name "x" returns GoToInventoryOnHand/x.
     */
    fun getNavigateRoute(name: String) = "GoToInventoryOnHand/$name"
}

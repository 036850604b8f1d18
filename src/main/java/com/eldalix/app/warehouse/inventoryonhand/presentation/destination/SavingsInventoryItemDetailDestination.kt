/*
 * Declares the savings item detail destination, whose route passes inventoryOHItem and
 * warehouseName as query arguments. The deep link reuses that template under a custom scheme.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.destination

import androidx.navigation.NavDeepLink
import androidx.navigation.navDeepLink
import com.eldalix.app.core.navigation.ScreenDestination

object SavingsInventoryItemDetailDestination : ScreenDestination {
    override val route: String get() = "GoToSavingsInventoryDetail?inventoryOHItem={inventoryOHItem}&warehouseName={warehouseName}"
    override val deepLinks: List<NavDeepLink> =
        listOf(navDeepLink {
            uriPattern = "costco://" + route
        })

    /**
     * Builds a path-style route by appending name after a slash, so "x" gives
     * GoToSavingsInventoryDetail/x.
     */
    fun getNavigateRoute(name: String) = "GoToSavingsInventoryDetail/$name"
}

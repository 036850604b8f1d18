/*
 * Declares the savings inventory detail route, its deep link on the same pattern, and a helper
 * that builds a path-style route from one name.
 */
package com.eldalix.app.warehouse.warehouseioh.presentation.destination

import androidx.navigation.NamedNavArgument
import androidx.navigation.navDeepLink

import com.eldalix.app.core.navigation.ScreenDestination

object SavingsInventoryItemDetailDestination : ScreenDestination {

    /**
     * The item and warehouse name are passed as optional query parameters, not path segments, so
     * both placeholders sit after the question mark.
     */
    override val route: String =
        "GoToSavingsInventoryDetail?inventoryOHItem={inventoryOHItem}&warehouseName={warehouseName}"

    override val arguments: List<NamedNavArgument> get() = super.arguments
    override val deepLinks = listOf(
        navDeepLink { uriPattern = "costco://$route" },
    )

    fun getNavigateRoute(name: String): String = "GoToSavingsInventoryDetail/$name"
}

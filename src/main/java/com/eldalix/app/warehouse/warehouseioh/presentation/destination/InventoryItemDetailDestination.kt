/*
 * Describes the inventory item detail screen route, which has item id and index path placeholders,
 * a deep link on the same pattern, and helpers that build concrete routes.
 */
package com.eldalix.app.warehouse.warehouseioh.presentation.destination

import androidx.navigation.NamedNavArgument
import androidx.navigation.navDeepLink

import com.eldalix.app.core.navigation.ScreenDestination

object InventoryItemDetailDestination : ScreenDestination {

    override val route = "GoToInventoryDetail/{itemId}/{itemIndex}"
    override val arguments: List<NamedNavArgument> get() = super.arguments
    override val deepLinks = listOf(
        navDeepLink { uriPattern = "costco://$route" },
    )

    fun getNavigateRoute(name: String): String = "GoToInventoryDetail/$name"

    /**
     * itemIndex defaults to "1", so getItemIdNavigationRoute("42") yields
     * "GoToInventoryDetail/42/1", filling both placeholders.
     */
    fun getItemIdNavigationRoute(itemID: String, itemIndex: String = "1") =
        "GoToInventoryDetail/$itemID/$itemIndex"
}

/*
 * Decides whether a navigation origin route belongs to the shopping-list flows by combining a
 * fixed set of shopping-list routes with the Compose-navigation flag read from
 * WarehouseToolsViewModel.
 */
package com.eldalix.app.warehouse.util

import com.eldalix.app.shoppinglist.destination.ShoppingAddListDestination
import com.eldalix.app.shoppinglist.destination.ShoppingAddListItemDestination
import com.eldalix.app.shoppinglist.destination.ShoppingLandingListsDestination
import com.eldalix.app.shoppinglist.destination.ShoppingListsDestination
import com.eldalix.app.warehouse.warehousetools.ui.WarehouseToolsViewModel

object ShoppingListUtil {

    /**
     * Check if from destination, navigation will be triggered to
     * shopping list screen.
     */
    internal fun isShoppingListDestinationAndEnabledComposeNavigation(
        from: String?,
        warehouseToolsViewModel: WarehouseToolsViewModel
    ): Boolean {
        val shoppingListFlows = setOf(
            ShoppingListsDestination.route,
            ShoppingLandingListsDestination.route,
            ShoppingAddListItemDestination.route,
            ShoppingAddListDestination.route
        )
        val shoppingListDestination = ShoppingListsDestination.route
        // A null origin yields false. Otherwise an exact match in the set counts only while
        // Compose navigation is enabled, but any route starting with the lists route counts
        // whatever the flag says; the inner return exits the function directly.
        return from?.let {
            return (warehouseToolsViewModel.isComposeNavigationEnabled() &&
                    it in shoppingListFlows) || it.startsWith(shoppingListDestination)
        } ?: false
    }
}

/*
 * Declares the inventory item detail destination. Its route template has two path arguments,
 * itemId and itemIndex. The deep link reuses that same template under a custom URI scheme, and
 * helper functions build concrete routes.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.destination

import androidx.navigation.NavDeepLink
import androidx.navigation.navDeepLink
import com.eldalix.app.core.navigation.ScreenDestination

object InventoryItemDetailDestination : ScreenDestination {
    override val route: String get() = "GoToInventoryDetail/{itemId}/{itemIndex}"
    /**
     * Built once when the object initializes. It reads route, so the URI pattern keeps the
     * {itemId}/{itemIndex} placeholders.
     */
    override val deepLinks: List<NavDeepLink> =
        listOf(navDeepLink {
            uriPattern = "costco://" + route
        })


    /**
     * itemIndex defaults to "1", so getItemIdNavigationRoute("123") returns
     * GoToInventoryDetail/123/1.
     */
    fun getItemIdNavigationRoute(itemID: String, itemIndex: String = "1") =
        "GoToInventoryDetail/$itemID/$itemIndex"

    /**
     * Appends name as one path segment with no separate index segment.
     */
    fun getNavigateRoute(name: String) = "GoToInventoryDetail/$name"
}

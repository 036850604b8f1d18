/*
 * Declares the fullscreen inventory image destination. Its route serves in-app navigation and also
 * a deep link under a custom URI scheme, and a helper appends one path segment.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.destination

import androidx.navigation.NavDeepLink
import androidx.navigation.navDeepLink
import com.eldalix.app.core.navigation.ScreenDestination

object InventoryItemDetailImagesDestination : ScreenDestination {
    override val route: String get() = "InventoryImageFullscreenComponent"
    override val deepLinks: List<NavDeepLink> =
        listOf(navDeepLink {
            uriPattern = "costco://" + route
        })

    /**
     * For example, name "abc" yields InventoryImageFullscreenComponent/abc.
     */
    fun getNavigateRoute(name: String) = "InventoryImageFullscreenComponent/$name"
}

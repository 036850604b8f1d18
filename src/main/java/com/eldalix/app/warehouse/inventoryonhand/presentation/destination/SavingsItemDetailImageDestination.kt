/*
 * Declares the fullscreen savings image destination. Its route serves in-app navigation and a deep
 * link under a custom URI scheme, and a helper appends one segment.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.destination

import androidx.navigation.NavDeepLink
import androidx.navigation.navDeepLink
import com.eldalix.app.core.navigation.ScreenDestination

object SavingsItemDetailImageDestination : ScreenDestination {
    override val route: String get() = "SavingsImageFullscreenComponent"
    override val deepLinks: List<NavDeepLink> =
        listOf(navDeepLink {
            uriPattern = "costco://" + route
        })

    /**
     * For example, name "abc" yields SavingsImageFullscreenComponent/abc.
     */
    fun getNavigateRoute(name: String) = "SavingsImageFullscreenComponent/$name"
}

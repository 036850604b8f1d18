/*
 * Defines the route and deep link for the special event details screen. The route carries a
 * {nameArg} placeholder that getNavigateRoute fills in.
 */
package com.eldalix.app.warehouse.warehousedetails.presentation.destination

import androidx.navigation.NavDeepLink
import androidx.navigation.navDeepLink

import com.eldalix.app.core.navigation.ScreenDestination

object GoToSpecialEventDetailsDestination : ScreenDestination {
    override val route: String
        get() = "GoToSpecialEventDetailsDestination/{nameArg}"
    override val deepLinks: List<NavDeepLink> = listOf(
            navDeepLink { uriPattern = "costco://$route" }
        )

    /**
     * Inserts name as is, with no encoding. For example, "Sale" gives
     * GoToSpecialEventDetailsDestination/Sale.
     */
    fun getNavigateRoute(name: String) = "GoToSpecialEventDetailsDestination/$name"
}

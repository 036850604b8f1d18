/*
 * Defines the route and deep link for the warehouse details screen. The route uses a {nameArg}
 * placeholder.
 */
package com.eldalix.app.warehouse.warehousedetails.presentation.destination

import androidx.navigation.NavDeepLink
import androidx.navigation.navDeepLink

import com.eldalix.app.core.navigation.ScreenDestination

object GoToWarehouseDetailsDestination : ScreenDestination {
    override val route: String
        get() = "GoToWarehouseDetails/{nameArg}"

    override val deepLinks: List<NavDeepLink> = listOf(
            navDeepLink { uriPattern = "costco://$route" }
        )

    /**
     * The prefix must match route, which is GoToWarehouseDetails, not the object's name. For
     * example, "Main" gives GoToWarehouseDetails/Main.
     */
    fun getNavigateRoute(name: String) = "GoToWarehouseDetails/$name"
}

/*
 * Routes to warehouse details by name, through in-app navigation or a deep link built from the
 * same route.
 */
package com.eldalix.app.warehouse.presentation.destination

import androidx.navigation.NavDeepLink
import androidx.navigation.navDeepLink
import com.eldalix.app.core.navigation.ScreenDestination

object GoToWarehouseDetailsDestination : ScreenDestination {
    private const val ARG_NAME = "nameArg"

    override val route: String = "GoToWarehouseDetails/{$ARG_NAME}"

    override val deepLinks: List<NavDeepLink> = listOf(navDeepLink {
        uriPattern = "costco://${route}"
    })

    /**
     * For example, Downtown gives GoToWarehouseDetails/Downtown, which fills the nameArg
     * placeholder.
     */
    fun getNavigateRoute(name: String) = "GoToWarehouseDetails/$name"
}

/*
 * Declares the search-nearby destination. Its deep link prefixes the route with a custom scheme,
 * and getNavigateRoute appends a caller-supplied path segment.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.destination

import androidx.navigation.NavDeepLink
import androidx.navigation.navDeepLink
import com.eldalix.app.core.navigation.ScreenDestination

object SearchNearbyDestination : ScreenDestination {
    override val route: String get() = "GoToSearchNearby"
    override val deepLinks: List<NavDeepLink> =
        listOf(navDeepLink {
            uriPattern = "costco://" + route
        })

    /**
     * For example, name "x" returns GoToSearchNearby/x.
     */
    fun getNavigateRoute(name: String) = "GoToSearchNearby/$name"
}

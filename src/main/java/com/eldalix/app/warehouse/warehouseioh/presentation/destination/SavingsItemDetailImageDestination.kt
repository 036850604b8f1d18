/*
 * Declares the full-screen savings image route, a deep link on the same path, and a helper that
 * appends one segment; arguments defers to the ScreenDestination default.
 */
package com.eldalix.app.warehouse.warehouseioh.presentation.destination

import androidx.navigation.NamedNavArgument
import androidx.navigation.navDeepLink

import com.eldalix.app.core.navigation.ScreenDestination

object SavingsItemDetailImageDestination : ScreenDestination {

    override val route = "SavingsImageFullscreenComponent"
    override val arguments: List<NamedNavArgument> get() = super.arguments
    override val deepLinks = listOf(
        navDeepLink { uriPattern = "costco://$route" },
    )

    /**
     * For example, getNavigateRoute("abc") yields "SavingsImageFullscreenComponent/abc".
     */
    fun getNavigateRoute(name: String): String =
        "SavingsImageFullscreenComponent/$name"
}

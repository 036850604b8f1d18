/*
 * Defines navigation to the inbox detail screen: a route template with a nameArg placeholder, a
 * helper that fills it, and a matching deep link.
 */
package com.eldalix.app.inbox.presentation.destination

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navDeepLink
import com.eldalix.app.core.navigation.ScreenDestination

object InboxDetailScreenDestination : ScreenDestination {
    override val route: String = "InboxDetailScreenDestination/{nameArg}"

    /**
     * For example, "promo" gives "InboxDetailScreenDestination/promo".
     */
    fun getNavigateRoute(name: String) = "InboxDetailScreenDestination/$name"

    override val deepLinks: List<NavDeepLink> = listOf(
        navDeepLink {
            uriPattern = "costco://$route"
        }
    )

    override val arguments: List<NamedNavArgument>
        get() = super.arguments
}

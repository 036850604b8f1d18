/*
 * Routes to special event details by name, through in-app navigation or through a deep link whose
 * URI pattern reuses the route.
 */
package com.eldalix.app.warehouse.presentation.destination

import androidx.navigation.NavDeepLink
import androidx.navigation.navDeepLink
import com.eldalix.app.core.navigation.ScreenDestination

object GoToSpecialEventDetailsDestination : ScreenDestination {
    private const val ARG_NAME = "nameArg"

    override val route: String = "GoToSpecialEventDetailsDestination/{$ARG_NAME}"

    /**
     * The pattern keeps the {nameArg} placeholder, so the last path segment of an incoming URI is
     * read as the name argument.
     */
    override val deepLinks: List<NavDeepLink> = listOf(navDeepLink {
        uriPattern = "costco://${route}"
    })

    /**
     * Must keep the same prefix as route so the built string matches its placeholder pattern.
     */
    fun getNavigateRoute(name: String) = "GoToSpecialEventDetailsDestination/${name}"
}

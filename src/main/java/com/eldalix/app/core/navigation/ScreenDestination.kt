package com.eldalix.app.core.navigation

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink

interface ScreenDestination {
    val route: String

    // Routes without arguments need not override this; the default is an empty list, never null.
    val arguments: List<NamedNavArgument>
        get() = emptyList()

    // With no override there are no deep links; an empty list is returned rather than null.
    val deepLinks: List<NavDeepLink>
        get() = emptyList()
}

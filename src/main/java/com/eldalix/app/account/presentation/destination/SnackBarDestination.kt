package com.eldalix.app.account.presentation.destination

import com.eldalix.app.core.navigation.ScreenDestination

/**
 * Singleton destination. Only INSTANCE is ever created, because the constructor is private.
 */
object SnackBarDestination : ScreenDestination {
    /**
     * getRoute returns this constant as is. The route is "SnackBar", not the class name.
     */
    override val route: String = "SnackBar"
}

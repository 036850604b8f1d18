package com.eldalix.app.account.presentation.destination

import com.eldalix.app.core.navigation.ScreenDestination

/**
 * Stateless singleton. It has no instance fields, and INSTANCE is the only object created.
 */
object AccountWarehouseLocatorDestination : ScreenDestination {
    /**
     * getRoute returns this constant unchanged, so the route always equals
     * "AccountWarehouseLocator".
     */
    override val route: String = "AccountWarehouseLocator"
}

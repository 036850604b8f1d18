/*
 * Declares the fixed route string, space included, for the warehouse landing screen.
 */
package com.eldalix.app.warehouse.presentation.destination

import com.eldalix.app.core.navigation.ScreenDestination

object WarehouseDestination : ScreenDestination {
    override val route: String = "Warehouse Landing"
}

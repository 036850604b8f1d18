/*
 * Declares the fixed route string, space included, for the warehouse map screen.
 */
package com.eldalix.app.warehouse.presentation.destination

import com.eldalix.app.core.navigation.ScreenDestination

object WarehouseMapDestination : ScreenDestination {
    override val route: String = "Warehouse Map"
}

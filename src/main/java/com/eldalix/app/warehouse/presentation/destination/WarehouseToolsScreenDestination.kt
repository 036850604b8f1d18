/*
 * Declares the fixed, argument-free route string for the warehouse tools screen.
 */
package com.eldalix.app.warehouse.presentation.destination

import com.eldalix.app.core.navigation.ScreenDestination

object WarehouseToolsScreenDestination : ScreenDestination {
    override val route: String = "WarehouseToolsScreen"
}

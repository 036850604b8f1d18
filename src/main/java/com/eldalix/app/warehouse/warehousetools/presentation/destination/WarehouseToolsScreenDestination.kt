package com.eldalix.app.warehouse.warehousetools.presentation.destination

import com.eldalix.app.core.navigation.ScreenDestination

/**
 * Navigation route for the WarehouseToolsScreen.
 */
object WarehouseToolsScreenDestination : ScreenDestination {
    override val route: String = "WarehouseToolsScreen"
}

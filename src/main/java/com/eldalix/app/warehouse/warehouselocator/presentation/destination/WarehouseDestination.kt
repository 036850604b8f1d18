package com.eldalix.app.warehouse.warehouselocator.presentation.destination

import com.eldalix.app.core.navigation.ScreenDestination

/**
 * The route contains a space and is used exactly as written, as the lookup key for this destination.
 */
object WarehouseDestination : ScreenDestination {
    override val route: String = "Warehouse Landing"
}

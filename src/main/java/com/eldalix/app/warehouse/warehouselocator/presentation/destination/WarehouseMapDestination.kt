package com.eldalix.app.warehouse.warehouselocator.presentation.destination

import com.eldalix.app.core.navigation.ScreenDestination

/**
 * Navigation destination for the Warehouse Map. The route contains a space and is used exactly as written.
 */
object WarehouseMapDestination : ScreenDestination {
    override val route: String = "Warehouse Map"
}

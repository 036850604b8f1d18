package com.eldalix.app.warehouse.warehousesavings.presentation.destination

import com.eldalix.app.core.navigation.ScreenDestination

/**
 * The warehouse savings list; navigation finds this screen by this route.
 */
object InventorySavingsDestinantion : ScreenDestination {
    override val route: String = "WarehouseSavingsScreen"
}

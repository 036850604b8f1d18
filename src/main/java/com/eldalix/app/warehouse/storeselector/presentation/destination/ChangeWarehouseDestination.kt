package com.eldalix.app.warehouse.storeselector.presentation.destination

import com.eldalix.app.core.navigation.ScreenDestination
import com.eldalix.app.warehouse.storeselector.presentation.util.WarehouseSelectorConstants

/**
 * The selector sheet's search for another warehouse.
 */
object ChangeWarehouseDestination : ScreenDestination {
    override val route: String = WarehouseSelectorConstants.CHANGE_WAREHOUSE_SCREEN
}

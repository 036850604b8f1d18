package com.eldalix.app.warehouse.storeselector.presentation.destination

import com.eldalix.app.core.navigation.ScreenDestination
import com.eldalix.app.warehouse.storeselector.presentation.util.WarehouseSelectorConstants

/**
 * A warehouse's details inside the selector sheet.
 */
object WarehouseSelectorDetailScreenDestination : ScreenDestination {
    override val route: String = WarehouseSelectorConstants.WH_SELECTOR_DETAIL_SCREEN
}

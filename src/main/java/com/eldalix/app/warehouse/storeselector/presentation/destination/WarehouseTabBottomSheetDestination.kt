package com.eldalix.app.warehouse.storeselector.presentation.destination

import com.eldalix.app.core.navigation.ScreenDestination
import com.eldalix.app.warehouse.storeselector.presentation.util.WarehouseSelectorConstants

/**
 * The selector sheet's tabs (warehouse and delivery), the start of its navigation.
 */
object WarehouseTabBottomSheetDestination : ScreenDestination {
    override val route: String = WarehouseSelectorConstants.WH_SELECTOR_TAB_SHEET_SCREEN
}

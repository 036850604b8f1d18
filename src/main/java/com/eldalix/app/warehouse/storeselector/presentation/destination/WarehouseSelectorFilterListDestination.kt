package com.eldalix.app.warehouse.storeselector.presentation.destination

import com.eldalix.app.core.navigation.ScreenDestination
import com.eldalix.app.warehouse.storeselector.presentation.util.WarehouseSelectorConstants

/**
 * The selector sheet's list of warehouses by the chosen service filter.
 */
object WarehouseSelectorFilterListDestination : ScreenDestination {
    override val route: String = WarehouseSelectorConstants.WH_SELECTOR_FILTER_SCREEN
}

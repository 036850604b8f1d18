package com.eldalix.app.warehouse.storeselector.presentation.destination

import com.eldalix.app.core.navigation.ScreenDestination
import com.eldalix.app.warehouse.storeselector.presentation.util.WarehouseSelectorConstants

/**
 * A warehouse's services (ancillary services) details.
 */
object WarehouseServicesDetailDestination : ScreenDestination {
    override val route: String = WarehouseSelectorConstants.ANCILLARY_SCREEN
}

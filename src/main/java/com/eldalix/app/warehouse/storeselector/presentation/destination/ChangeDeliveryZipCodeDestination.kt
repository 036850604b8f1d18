package com.eldalix.app.warehouse.storeselector.presentation.destination

import com.eldalix.app.core.navigation.ScreenDestination
import com.eldalix.app.warehouse.storeselector.presentation.util.WarehouseSelectorConstants

/**
 * The selector sheet's form to change the delivery zip code.
 */
object ChangeDeliveryZipCodeDestination : ScreenDestination {
    override val route: String = WarehouseSelectorConstants.CHANGE_DELIVERY_SCREEN
}

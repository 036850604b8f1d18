package com.eldalix.app.warehouse.warehousecakeorder.presentation.destination

import com.eldalix.app.core.navigation.ScreenDestination

/**
 * The cake order form. Anything that navigates here must use this route.
 */
object CakeOrderDestination : ScreenDestination {
    override val route: String = "CakeOrderScreen"
}

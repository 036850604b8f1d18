package com.eldalix.app.warehouse.warehouselocator.presentation.destination

import com.eldalix.app.core.navigation.ScreenDestination

/**
 * Navigation destination for the Order Form screen.
 */
object GoToOrderFormDestination : ScreenDestination {
    override val route: String = "OrderForm"
}

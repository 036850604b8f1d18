/*
 * Declares the fixed, argument-free route that opens the order form screen.
 */
package com.eldalix.app.warehouse.presentation.destination

import com.eldalix.app.core.navigation.ScreenDestination

object GoToOrderFormDestination : ScreenDestination {
    override val route: String = "OrderForm"
}

/*
 * Declares a navigation destination whose route is one fixed, constant string.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.destination

import com.eldalix.app.core.navigation.ScreenDestination

object CakeOrderDestination : ScreenDestination {
    override val route = "CakeOrderScreen"
}

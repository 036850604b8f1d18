/*
 * Declares the warehouse savings screen destination, whose route string has no argument
 * placeholders.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.destination

import com.eldalix.app.core.navigation.ScreenDestination

object InventorySavingsDestinantion : ScreenDestination {
    override val route: String get() = "WarehouseSavingsScreen"
}

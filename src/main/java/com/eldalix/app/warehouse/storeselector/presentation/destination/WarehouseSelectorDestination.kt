/*
 * Singleton screen destination that supplies one fixed route string for the warehouse selector
 * screen.
 */
package com.eldalix.app.warehouse.storeselector.presentation.destination

import com.eldalix.app.core.navigation.ScreenDestination

object WarehouseSelectorDestination : ScreenDestination {
    override val route: String = "Warehouse Selector Row"

}

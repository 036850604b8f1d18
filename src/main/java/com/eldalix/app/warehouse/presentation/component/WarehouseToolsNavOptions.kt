/*
 * Navigation option that pops the back stack to the warehouse tools screen before navigating. With
 * popUpTo's default non-inclusive setting, the tools screen itself stays, so back returns there.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.navigation.NavOptionsBuilder

import com.eldalix.app.warehouse.presentation.destination.WarehouseToolsScreenDestination

internal object WarehouseToolsNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(navigateOptions: NavOptionsBuilder) {
        navigateOptions.popUpTo(WarehouseToolsScreenDestination.route)
    }
}

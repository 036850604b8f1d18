/*
 * Gives the cake order confirmation screen a route template with one email argument slot.
 */
package com.eldalix.app.warehouse.warehouselocator.presentation.destination

import com.eldalix.app.core.navigation.ScreenDestination

object CakeOrderConfirmationDestination : ScreenDestination {
    override val route: String
        get() = "CakeOrderConfirmationScreen/{email}"

    /**
     * Puts the email into the {email} slot of route exactly as given.
     */
    fun getNavigateRoute(email: String): String {
        return "CakeOrderConfirmationScreen/${email}"
    }
}

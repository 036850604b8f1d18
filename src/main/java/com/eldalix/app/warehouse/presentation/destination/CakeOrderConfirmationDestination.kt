/*
 * Names the cake order confirmation screen route, whose one path segment carries an email.
 */
package com.eldalix.app.warehouse.presentation.destination

import com.eldalix.app.core.navigation.ScreenDestination

object CakeOrderConfirmationDestination : ScreenDestination {
    private const val ARG_EMAIL = "email"
    override val route: String = "CakeOrderConfirmationScreen/{$ARG_EMAIL}"

    fun getNavigateRoute(email: String) = "CakeOrderConfirmationScreen/$email"
}

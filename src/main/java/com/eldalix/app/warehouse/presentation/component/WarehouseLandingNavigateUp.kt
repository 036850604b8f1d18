/*
 * Reusable no-argument callback that moves the held navigation controller up one level.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.navigation.NavHostController

internal class WarehouseLandingNavigateUp(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }

}

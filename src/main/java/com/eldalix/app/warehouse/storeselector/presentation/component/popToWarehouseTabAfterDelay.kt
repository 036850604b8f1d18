/*
 * Waits one second, then pops the back stack up to and including the warehouse tab sheet
 * destination, without saving the popped entries' state.
 */
package com.eldalix.app.warehouse.storeselector.presentation.component

import androidx.navigation.NavHostController

import com.eldalix.app.warehouse.storeselector.presentation.destination.WarehouseTabBottomSheetDestination

import kotlinx.coroutines.delay

suspend fun popToWarehouseTabAfterDelay(navController: NavHostController) {
    delay(1000L)
    navController.popBackStack(
        WarehouseTabBottomSheetDestination.route,
        true,
        false
    )
}

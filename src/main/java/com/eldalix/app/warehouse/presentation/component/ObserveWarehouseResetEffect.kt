/*
 * Holds the listener, nav controller and map view model so that a single no-argument call can
 * start observing warehouse reset-tab events.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.navigation.NavHostController

import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener
import com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseMapViewModel

class ObserveWarehouseResetEffect(
    private val warehouseNavigationEventListener: WarehouseNavigationEventListener,
    private val navController: NavHostController,
    private val viewModel: WarehouseMapViewModel
) {
    /**
     * Does no work itself; all its stored references go to the listener in one call.
     */
    fun observe() {
        warehouseNavigationEventListener.observeWarehouseResetTab(navController, viewModel)
    }
}

/*
 * Decides what back on the savings screen does: close the warehouse flow back to Explore, or run
 * the given back callback.
 */
package com.eldalix.app.warehouse.presentation.component

import com.eldalix.app.warehouse.warehousetools.ui.WarehouseToolsViewModel
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener

internal class SavingsBackPress(
    private val warehouseToolsViewModel: WarehouseToolsViewModel,
    private val warehouseNavigationEventListener: WarehouseNavigationEventListener,
    private val handleBackPress: Function0<Unit>
) : Function0<Unit> {
    override fun invoke() {
        // Comparing with true treats both null and false as not coming from Explore, so either
        // case falls through to handleBackPress.
        if (warehouseToolsViewModel.isFromExploreTab.value == true) {
            warehouseNavigationEventListener.onCloseWarehouseToExplore()
        } else {
            handleBackPress()
        }
    }
}

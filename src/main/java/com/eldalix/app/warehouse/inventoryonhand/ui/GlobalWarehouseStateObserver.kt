/*
 * Reacts to warehouse selector updates by steering the search view model: picking a warehouse logs
 * an event, reruns the nearby search and shows its name, while the home warehouse case clears the
 * name and stores its ID.
 */
package com.eldalix.app.warehouse.inventoryonhand.ui

import com.eldalix.app.core.statemanagement.state.Observer
import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.statemanagement.warehouse.WarehouseDeliveryCodeSelectorState
import com.eldalix.app.warehouse.warehouseioh.ui.SearchInventoryViewModel

class GlobalWarehouseStateObserver(
    private val viewModel: SearchInventoryViewModel,
) : Observer<WarehouseDeliveryCodeSelectorState> {

    override fun onUpdate(state: State) {
        when (state) {
            is WarehouseDeliveryCodeSelectorState.SelectedWarehouse -> {
                viewModel.reportFindNearbySearchAndSelectWarehouseClickEvent(
                    state.warehouseId,
                )
                // Reuses the text already in the search field, so the query is kept when the
                // warehouse changes.
                viewModel.searchNearbyWarehouse(state.warehouseId.toString(), viewModel._searchText.value.text)
                viewModel._uiStateWarehouseName.value = state.warehouseName
            }

            is WarehouseDeliveryCodeSelectorState.HomeWarehouse -> {
                viewModel._uiStateWarehouseName.value = ""
                viewModel.homeWarehouseID = state.homeWarehouseId
            }
        }
    }
}

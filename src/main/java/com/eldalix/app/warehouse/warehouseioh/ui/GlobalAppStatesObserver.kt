/*
 * Bridges the app-wide warehouse selector state into SearchInventoryViewModel by writing straight
 * into its fields. A home-warehouse update clears the shown warehouse name and records the home
 * id. A selected-warehouse update reruns the matching search, and any other state is ignored.
 */
package com.eldalix.app.warehouse.warehouseioh.ui

import com.eldalix.app.core.statemanagement.state.Observer
import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.statemanagement.warehouse.WarehouseDeliveryCodeSelectorState

class GlobalAppStatesObserver(private val viewModel: SearchInventoryViewModel) :
    Observer<WarehouseDeliveryCodeSelectorState> {
    override fun onUpdate(state: State) {
        when (state) {
            is WarehouseDeliveryCodeSelectorState.HomeWarehouse -> {
                viewModel._uiStateWarehouseName.value = ""
                viewModel.homeWarehouseID = state.homeWarehouseId
            }
            is WarehouseDeliveryCodeSelectorState.SelectedWarehouse -> {
                // Selections from any other screen are dropped, so nothing changes.
                if (state.isFrom == "FIND_NEARBY_SCREEN" || state.isFrom == "IOH_SEARCH_SCREEN") {
                    // Updates the existing SearchSelectedWarehouse in place.
                    if (!viewModel.isSearchedFromFindNearby) {
                        viewModel._selectedWarehouseForSearch.value.warehouseName =
                            state.warehouseName
                        viewModel._selectedWarehouseForSearch.value.warehouseId =
                            state.warehouseId
                        viewModel._selectedWarehouseForSearch.value.warehouseAddress =
                            state.warehouseAddress
                        // Reruns the inventory search with the current text and the newly stored
                        // warehouse id; a null sort field or direction is sent as an empty string.
                        viewModel.searchInventory(
                            viewModel._searchText.value.text,
                            viewModel._selectedWarehouseForSearch.value.warehouseId.toString(),
                            viewModel.sortField ?: "",
                            viewModel.sortDirection ?: ""
                        )
                    } else {
                        // In find-nearby mode it shows the chosen name, logs the click and
                        // searches near that warehouse, leaving the stored search warehouse
                        // untouched.
                        viewModel._uiStateWarehouseName.value = state.warehouseName
                        viewModel.reportFindNearbySearchAndSelectWarehouseClickEvent(state.warehouseId)
                        viewModel.searchNearbyWarehouse(
                            state.warehouseId.toString(),
                            viewModel._searchText.value.text
                        )
                    }
                }
            }
        }
    }
}
